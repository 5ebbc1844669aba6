/*
 * Lists view ids for the ble screens, each copied from the app's R class under its own name and
 * kept in alphabetical order.
 */
package res;

/**
 * View ids, taken from the generated R.
 */
public final class id {
    /**
     * ble_card_title and Ids.card_title are different R ids, so a lookup with one never finds a
     * view declared with the other.
     */
    public static final int ble_card_title = com.bluetooth.assistant.R.id.ble_card_title;
    public static final int ble_container_content = com.bluetooth.assistant.R.id.ble_container_content;
    public static final int ble_device_item_card = com.bluetooth.assistant.R.id.ble_device_item_card;
    public static final int ble_device_item_icon = com.bluetooth.assistant.R.id.ble_device_item_icon;
    public static final int ble_form_add_button = com.bluetooth.assistant.R.id.ble_form_add_button;
    public static final int ble_form_body = com.bluetooth.assistant.R.id.ble_form_body;
    public static final int ble_form_check_box_expression = com.bluetooth.assistant.R.id.ble_form_check_box_expression;
    public static final int ble_form_check_box_hide = com.bluetooth.assistant.R.id.ble_form_check_box_hide;
    public static final int ble_form_check_box_line = com.bluetooth.assistant.R.id.ble_form_check_box_line;
    public static final int ble_form_dismiss_text = com.bluetooth.assistant.R.id.ble_form_dismiss_text;
    public static final int ble_form_edit_text = com.bluetooth.assistant.R.id.ble_form_edit_text;
    public static final int ble_form_prefixes_spinner = com.bluetooth.assistant.R.id.ble_form_prefixes_spinner;
    /**
     * If these two buttons sit in a RadioGroup, getCheckedRadioButtonId returns one of their ids,
     * or -1 when neither is checked.
     */
    public static final int ble_form_radio_button_hex = com.bluetooth.assistant.R.id.ble_form_radio_button_hex;
    public static final int ble_form_radio_button_text = com.bluetooth.assistant.R.id.ble_form_radio_button_text;
    public static final int ble_form_radio_group = com.bluetooth.assistant.R.id.ble_form_radio_group;
    public static final int ble_form_remove_button = com.bluetooth.assistant.R.id.ble_form_remove_button;
    public static final int ble_form_title_text = com.bluetooth.assistant.R.id.ble_form_title_text;
    public static final int ble_form_toolbar = com.bluetooth.assistant.R.id.ble_form_toolbar;
    /**
     * Because the options rows are sorted by name, fifth comes before first; the order here says
     * nothing about order on screen.
     */
    public static final int ble_options_fifth_row = com.bluetooth.assistant.R.id.ble_options_fifth_row;
    public static final int ble_options_first_row = com.bluetooth.assistant.R.id.ble_options_first_row;
    public static final int ble_options_fourth_detail_text = com.bluetooth.assistant.R.id.ble_options_fourth_detail_text;
    public static final int ble_options_fourth_row = com.bluetooth.assistant.R.id.ble_options_fourth_row;
    public static final int ble_options_fourth_title_text = com.bluetooth.assistant.R.id.ble_options_fourth_title_text;
    public static final int ble_options_second_row = com.bluetooth.assistant.R.id.ble_options_second_row;
    public static final int ble_options_second_summary_text = com.bluetooth.assistant.R.id.ble_options_second_summary_text;
    public static final int ble_options_third_row = com.bluetooth.assistant.R.id.ble_options_third_row;
    public static final int ble_options_third_value_text = com.bluetooth.assistant.R.id.ble_options_third_value_text;
    /**
     * The confirm and decline buttons have separate ids, so one click listener can tell them apart
     * by view.getId().
     */
    public static final int ble_page_confirm_button = com.bluetooth.assistant.R.id.ble_page_confirm_button;
    public static final int ble_page_content_scroll = com.bluetooth.assistant.R.id.ble_page_content_scroll;
    public static final int ble_page_decline_button = com.bluetooth.assistant.R.id.ble_page_decline_button;
    public static final int ble_page_divider = com.bluetooth.assistant.R.id.ble_page_divider;
    public static final int ble_page_message_text = com.bluetooth.assistant.R.id.ble_page_message_text;
    public static final int ble_page_status_text = com.bluetooth.assistant.R.id.ble_page_status_text;
    public static final int ble_page_title_bar = com.bluetooth.assistant.R.id.ble_page_title_bar;
    public static final int ble_page_title_text = com.bluetooth.assistant.R.id.ble_page_title_text;
    public static final int ble_page_title_tip = com.bluetooth.assistant.R.id.ble_page_title_tip;
    public static final int ble_page_toolbar = com.bluetooth.assistant.R.id.ble_page_toolbar;
    /**
     * bottom_view and list_container lack the ble prefix but come from the same R class.
     */
    public static final int bottom_view = com.bluetooth.assistant.R.id.bottom_view;
    public static final int list_container = com.bluetooth.assistant.R.id.list_container;
}
