/*
 * Holds mutable static payment settings: a feature switch that defaults to false, a gateway
 * address and a public key, none of them final, so any code can reassign them.
 */
package config;

public abstract class PayConfig
{

	public static boolean SWITCH_ENABLE_ALL_FEATURES = false;

	/**
	 * 支付宝网关地址
	 */
	public static String GATEWAY_URL = "https://mobilegw.alipay.com/mgw.htm";
	
	/**
	 * 支付宝公钥
	 */
	public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
