package app.res;

/**
 * The bottom-sheet dialog style and its window animation: the same styles that RewardStringIds
 * keeps by number (stringIdB, stringIdA).
 */
public abstract class Styles {
    public static int dialogStyle = RewardStringIds.stringIdB;
    public static int dialogAnimation = RewardStringIds.stringIdA;
}
