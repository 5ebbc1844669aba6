/*
 * Copies view ids from the app's R class into flat constants with the same names, kept in
 * alphabetical order ignoring case. They serve findViewById and comparisons against a view's
 * getId.
 */
package res;

/**
 * View ids, taken from the generated R.
 */
public final class Ids {
    /**
     * Each constant is static final int. When the R field it reads is a compile-time constant,
     * javac copies the value into callers, so callers compiled against an older value keep it
     * until they are rebuilt.
     */
    public static final int bottom_button = com.bluetooth.assistant.R.id.bottom_button;
    public static final int bottom_text_view = com.bluetooth.assistant.R.id.bottom_text_view;
    public static final int button_image_view = com.bluetooth.assistant.R.id.button_image_view;
    public static final int card_title = com.bluetooth.assistant.R.id.card_title;
    /**
     * findViewById returns the first match under the view it is called on. It returns null when
     * the current layout has no view with that id.
     */
    public static final int characteristic_action_image_view = com.bluetooth.assistant.R.id.characteristic_action_image_view;
    public static final int characteristic_check_box = com.bluetooth.assistant.R.id.characteristic_check_box;
    public static final int characteristic_result_discover_gatt_text = com.bluetooth.assistant.R.id.characteristic_result_discover_gatt_text;
    public static final int collapse_left_button = com.bluetooth.assistant.R.id.collapse_left_button;
    public static final int collapse_right_button = com.bluetooth.assistant.R.id.collapse_right_button;
    public static final int correct_tip_text = com.bluetooth.assistant.R.id.correct_tip_text;
    public static final int count_text = com.bluetooth.assistant.R.id.count_text;
    public static final int count_title_text = com.bluetooth.assistant.R.id.count_title_text;
    public static final int date_title_text = com.bluetooth.assistant.R.id.date_title_text;
    public static final int discover_service_image_view = com.bluetooth.assistant.R.id.discover_service_image_view;
    public static final int error_tip_text = com.bluetooth.assistant.R.id.error_tip_text;
    public static final int expend_up_text = com.bluetooth.assistant.R.id.expend_up_text;
    public static final int filter_text = com.bluetooth.assistant.R.id.filter_text;
    public static final int first_edit_text = com.bluetooth.assistant.R.id.first_edit_text;
    public static final int first_layout = com.bluetooth.assistant.R.id.first_layout;
    public static final int first_root_layout = com.bluetooth.assistant.R.id.first_root_layout;
    /**
     * hexHeader, hexInput and hexOutput keep R's camel-case names as they stand, unlike the
     * snake-case names around them.
     */
    public static final int hexHeader = com.bluetooth.assistant.R.id.hexHeader;
    public static final int hexInput = com.bluetooth.assistant.R.id.hexInput;
    public static final int hexOutput = com.bluetooth.assistant.R.id.hexOutput;
    public static final int line = com.bluetooth.assistant.R.id.line;
    public static final int list_detail_text = com.bluetooth.assistant.R.id.list_detail_text;
    public static final int list_file_text = com.bluetooth.assistant.R.id.list_file_text;
    public static final int list_title_text = com.bluetooth.assistant.R.id.list_title_text;
    public static final int list_view = com.bluetooth.assistant.R.id.list_view;
    public static final int loading_view = com.bluetooth.assistant.R.id.loading_view;
    public static final int menu_write_cpf = com.bluetooth.assistant.R.id.menu_write_cpf;
    public static final int menu_write_ieee11073 = com.bluetooth.assistant.R.id.menu_write_ieee11073;
    public static final int menu_write_include_length = com.bluetooth.assistant.R.id.menu_write_include_length;
    public static final int menu_write_no_response = com.bluetooth.assistant.R.id.menu_write_no_response;
    public static final int menu_write_signed = com.bluetooth.assistant.R.id.menu_write_signed;
    public static final int name_input = com.bluetooth.assistant.R.id.name_input;
    public static final int permissionChildView = com.bluetooth.assistant.R.id.permissionChildView;
    /**
     * recycler_view here and recyclerView in res.R.id are separate R entries with separate values.
     * A lookup with one never finds a view declared with the other.
     */
    public static final int recycler_view = com.bluetooth.assistant.R.id.recycler_view;
    public static final int right_button = com.bluetooth.assistant.R.id.right_button;
    public static final int second_layout = com.bluetooth.assistant.R.id.second_layout;
    public static final int second_root_layout = com.bluetooth.assistant.R.id.second_root_layout;
    public static final int send_button = com.bluetooth.assistant.R.id.send_button;
    public static final int send_edit_text = com.bluetooth.assistant.R.id.send_edit_text;
    public static final int spin_kit_view = com.bluetooth.assistant.R.id.spin_kit_view;
    public static final int third_layout = com.bluetooth.assistant.R.id.third_layout;
    public static final int third_root_layout = com.bluetooth.assistant.R.id.third_root_layout;
    public static final int title_layout = com.bluetooth.assistant.R.id.title_layout;
    public static final int title_text = com.bluetooth.assistant.R.id.title_text;
    public static final int title_text_view = com.bluetooth.assistant.R.id.title_text_view;
    public static final int top_left_button = com.bluetooth.assistant.R.id.top_left_button;
    public static final int top_right_button = com.bluetooth.assistant.R.id.top_right_button;
    public static final int top_right_text = com.bluetooth.assistant.R.id.top_right_text;
    public static final int top_text_view = com.bluetooth.assistant.R.id.top_text_view;
    /**
     * value_input, value_input_hex and res.R.id.valueInput are three different ids, so each lookup
     * matches only views declared with that exact id.
     */
    public static final int value_input = com.bluetooth.assistant.R.id.value_input;
    public static final int value_input_hex = com.bluetooth.assistant.R.id.value_input_hex;
    public static final int zoom_button = com.bluetooth.assistant.R.id.zoom_button;
}
