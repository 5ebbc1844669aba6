/*
 * Holds int constants that alias layout resource ids from com.bluetooth.assistant.R, so code in
 * this package can name them without importing R. The constant names do not follow the resource
 * names; recyclerPanel, for example, holds R.layout.fragment_home, so check the right-hand side to
 * know which layout a constant means.
 */
package app.databinding;

/**
 * Layouts the binding classes inflate, taken from the generated R.
 */
public final class LayoutIds {
    /**
     * Each value comes from R, so it matches that layout's id for the build it is compiled with.
     */
    public static final int edit_text = com.bluetooth.assistant.R.layout.dialog_text_input;
    public static final int frameText = com.bluetooth.assistant.R.layout.layout_network;
    public static final int hexEditor = com.bluetooth.assistant.R.layout.dialog_rocker;
    public static final int hex_editor = com.bluetooth.assistant.R.layout.dialog_switch;
    public static final int hex_input = com.bluetooth.assistant.R.layout.dialog_round_button;
    public static final int include_layout_empty = com.bluetooth.assistant.R.layout.include_layout_empty;
    public static final int layout_bottom_write = com.bluetooth.assistant.R.layout.layout_bottom_write;
    public static final int layout_hex_input = com.bluetooth.assistant.R.layout.dialog_state_action;
    public static final int layout_log_menu = com.bluetooth.assistant.R.layout.layout_log_menu;
    public static final int layout_text_pair = com.bluetooth.assistant.R.layout.layout_top_tip;
    public static final int layout_top_receive = com.bluetooth.assistant.R.layout.layout_top_receive;
    public static final int linearList = com.bluetooth.assistant.R.layout.layout_encode_select_list;
    public static final int recyclerPanel = com.bluetooth.assistant.R.layout.fragment_home;
    public static final int recycler_list = com.bluetooth.assistant.R.layout.layout_select_list;
    public static final int serviceItem = com.bluetooth.assistant.R.layout.rv_item_service;
    public static final int text_view = com.bluetooth.assistant.R.layout.layout_device_add;
}
