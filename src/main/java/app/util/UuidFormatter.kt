package app.util

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

/**
 * Names of Bluetooth SIG UUIDs (16-bit values on the base UUID) and of characteristic properties.
 */
object UuidFormatter {
    private const val BASE_UUID = "00000000-0000-1000-8000-00805f9b34fb"

    private val names = mapOf(
        0x1800 to "Generic Access", 0x1801 to "Generic Attribute", 0x180A to "Device Information",
        0x180D to "Heart Rate", 0x180F to "Battery Service", 0x1812 to "Human Interface Device",
        0x181A to "Environmental Sensing", 0x2A00 to "Device Name", 0x2A01 to "Appearance",
        0x2A04 to "Peripheral Preferred Connection Parameters", 0x2A05 to "Service Changed",
        0x2A19 to "Battery Level", 0x2A23 to "System ID", 0x2A24 to "Model Number String",
        0x2A25 to "Serial Number String", 0x2A26 to "Firmware Revision String",
        0x2A27 to "Hardware Revision String", 0x2A28 to "Software Revision String",
        0x2A29 to "Manufacturer Name String", 0x2A37 to "Heart Rate Measurement",
        0x2A6E to "Temperature", 0x2A6F to "Humidity", 0x2AA6 to "Central Address Resolution",
        0x2900 to "Characteristic Extended Properties", 0x2901 to "Characteristic User Description",
        0x2902 to "Client Characteristic Configuration", 0x2903 to "Server Characteristic Configuration",
        0x2904 to "Characteristic Presentation Format",
    )

    private val properties = listOf(
        BluetoothGattCharacteristic.PROPERTY_BROADCAST to "BROADCAST",
        BluetoothGattCharacteristic.PROPERTY_READ to "READ",
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE to "WRITE NO RESPONSE",
        BluetoothGattCharacteristic.PROPERTY_WRITE to "WRITE",
        BluetoothGattCharacteristic.PROPERTY_NOTIFY to "NOTIFY",
        BluetoothGattCharacteristic.PROPERTY_INDICATE to "INDICATE",
        BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE to "SIGNED WRITE",
        BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS to "EXTENDED PROPS",
    )

    fun getBaseUuid() = BASE_UUID

    /** The 16-bit value of a UUID on the SIG base, else null. */
    private fun shortValue(uuid: String): Int? {
        val lower = uuid.lowercase()
        if (lower.length != BASE_UUID.length || !lower.startsWith("0000") || lower.substring(8) != BASE_UUID.substring(8)) {
            return null
        }
        return lower.substring(4, 8).toIntOrNull(16)
    }

    /** "0x2A37" for a UUID on the SIG base, else the UUID itself; null gives "". */
    fun format(uuid: String?): String {
        if (uuid.isNullOrEmpty()) return ""
        val value = shortValue(uuid) ?: return uuid
        return String.format("0x%04X", value)
    }

    fun toShortUuid(uuid: String?): String = format(uuid)

    /** The SIG name of a UUID, else its short form. */
    fun lookupUuid(uuid: String): String = shortValue(uuid)?.let { names[it] } ?: format(uuid)

    /** (uuid, name) of a descriptor UUID. */
    fun find(uuid: String): Pair<String, String> = Pair(uuid, lookupUuid(uuid))

    /** The property flags as "READ, WRITE, NOTIFY". */
    fun lookupProperties(flags: Int): String =
        properties.filter { flags and it.first != 0 }.joinToString(", ") { it.second }

    fun formatPhy(phy: Int): String = when (phy) {
        BluetoothDevice.PHY_LE_1M -> "1M"
        BluetoothDevice.PHY_LE_2M -> "2M"
        BluetoothDevice.PHY_LE_CODED -> "Coded"
        else -> phy.toString()
    }
}
