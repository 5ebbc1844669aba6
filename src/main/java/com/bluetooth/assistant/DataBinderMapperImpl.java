/*
 * Picks the generated ViewDataBinding class for a layout resource id and an inflated view, for the
 * Android data binding library. A static table turns each resource id from Layouts into a dense
 * internal id from 1 to 89. getDataBinder looks up that id, reads the view's tag, and passes both
 * to one of two factory methods, split by blocks of 50 ids. Each factory method checks the tag
 * against the expected "layout/<name>_0" string and then constructs the binding. getLayoutId runs
 * the other way, from a tag string back to a resource id through LayoutTags, and
 * convertBrIdToString names binding variable ids through BrNames. The static tables are filled
 * once at class load and after that are only read inside this class.
 */
package com.bluetooth.assistant;

import app.databinding.TitleTextBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.HexEditorBindingImpl;
import app.databinding.ListWithEmptyBindingImpl;
import app.databinding.CardBindingImpl;
import app.databinding.SeekBarBindingImpl;
import app.databinding.MainContentBindingImpl;
import app.databinding.RefreshListBindingImpl;
import app.databinding.InputFieldBindingImpl;
import app.databinding.CardTextBindingImpl;
import app.databinding.LinearTextBindingImpl;
import app.databinding.CardLabelBindingImpl;
import app.databinding.SwitchSettingsBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.LoadingScrollBindingImpl;
import app.databinding.RadioInputBindingImpl;
import app.databinding.CardTextBinding;
import app.databinding.ConstraintCardBinding;
import app.databinding.LogInfoBinding;
import app.databinding.ProgressTitleBinding2;
import app.databinding.MainBinding;
import app.databinding.HexInputBinding;
import app.databinding.ItemListBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.PermissionItemBinding;
import app.databinding.LogItemBinding2;
import app.databinding.SettingsBinding2;
import app.databinding.DeviceDetailBinding;
import app.databinding.SpinnerCardBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.LinearListBinding;
import app.databinding.InfoBinding;
import app.databinding.MenuEntryBinding;
import app.databinding.DeviceSettingsBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.FilterFormBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.InfoCardBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.ConstraintItemBinding;
import app.databinding.LinearStatusBinding;
import app.databinding.CircleProgressBinding;
import app.databinding.CardTextBinding2;
import app.databinding.RawDataItemBinding;
import app.databinding.ImageTextItemBinding;
import app.databinding.ChartPageBinding;
import app.databinding.ScanSettingsBinding;
import app.databinding.HexInputBinding2;
import app.databinding.ServiceListBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.CharacteristicItemBinding;
import app.databinding.ServiceItemBinding2;
import app.databinding.MainPageBinding;
import app.databinding.DialogBinding;
import app.databinding.HexEditorBindingImpl2;
import app.databinding.ItemListBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.DateItemBindingImpl;
import app.databinding.SelectItemBindingImpl;
import app.databinding.LoadingListBindingImpl;
import app.databinding.MainContentBindingImpl2;
import app.databinding.HexInputBindingImpl;
import app.databinding.TextCardBindingImpl;
import app.databinding.FrameItemBinding;
import app.databinding.DescriptorItemBinding;
import app.databinding.InterceptItemBinding;
import app.databinding.SettingsBinding3;
import app.databinding.RecyclerItemBinding;
import app.databinding.LinearItemBinding;
import app.databinding.ListItemBinding2;
import app.databinding.HeaderItemBinding;
import app.databinding.CardListBinding;
import app.databinding.FeedbackItemBinding;
import app.databinding.ListPageBinding;
import app.databinding.FormBinding;
import app.databinding.ProgressPageBinding;
import app.databinding.ContainerBinding;
import app.databinding.OptionsBinding;
import app.databinding.DeviceItemBinding;
import app.databinding.SerialTerminalBinding;
import app.databinding.CardFormBinding;
import app.databinding.HexPairBinding;
import app.databinding.EncodeSettingsBinding;
import app.databinding.TextPairFrameBinding;
import app.databinding.LabelFrameBinding;
import app.databinding.CardSettingsBinding;
import app.databinding.FabRecyclerTitleBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.Layouts;

/**
 * Extends DataBinderMapper, so the data binding runtime can ask it for bindings. Every lookup goes
 * by int or String key into the static tables below, and the class keeps no per-instance state, so
 * one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 89 with no gaps, and 0 is never used. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats 0 as an unknown layout. A new layout
   * needs four things: the next free number, a put in the static block, a case in the factory
   * method whose block of 50 contains it, and a tag entry in LayoutTags.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * A constant's value also decides its factory method. Here (2 - 1) / 50 is 0, as it is for every
   * id from 1 through 50, so these ids are handled by createGroupOneBinding.
   */
  private static final int LAYOUT_ACTIVITYAPPPERMISSION = 2;

  private static final int LAYOUT_ACTIVITYBASEWEB = 3;

  private static final int LAYOUT_ACTIVITYBLUETOOTHAUDIO = 4;

  private static final int LAYOUT_ACTIVITYBLUETOOTHLIST = 5;

  private static final int LAYOUT_ACTIVITYBLUETOOTHSETTING = 6;

  private static final int LAYOUT_ACTIVITYBROADCAST = 7;

  private static final int LAYOUT_ACTIVITYDATABINDING = 8;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 9;

  private static final int LAYOUT_ACTIVITYEQUALIZER = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECEIVE = 11;

  private static final int LAYOUT_ACTIVITYINPUT = 12;

  private static final int LAYOUT_ACTIVITYINSERTAD = 13;

  private static final int LAYOUT_ACTIVITYLOG = 14;

  private static final int LAYOUT_ACTIVITYLOGLIST = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  /**
   * Internal id for activity_main. (17 - 1) / 50 = 0, so its binding is built in
   * createGroupOneBinding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYUICOMPONENTCONFIG = 21;

  private static final int LAYOUT_ACTIVITYUSERFEEDBACK = 22;

  private static final int LAYOUT_ACTIVITYVIPBUY = 23;

  /**
   * The dialog layouts start here and take ids 24 through 45, all inside the first block.
   */
  private static final int LAYOUT_DIALOGAUDIOEFFECTLIST = 24;

  private static final int LAYOUT_DIALOGBASEINPUT = 25;

  private static final int LAYOUT_DIALOGBLESLAVE = 26;

  private static final int LAYOUT_DIALOGBLUETOOTHAUDIOLIST = 27;

  private static final int LAYOUT_DIALOGBLUETOOTHLIST = 28;

  private static final int LAYOUT_DIALOGBLUETOOTHSERVER = 29;

  private static final int LAYOUT_DIALOGBUTTON = 30;

  private static final int LAYOUT_DIALOGDEVICEINFO = 31;

  private static final int LAYOUT_DIALOGHEXEDIT = 32;

  private static final int LAYOUT_DIALOGRECEIVEENCODETYPE = 33;

  private static final int LAYOUT_DIALOGROCKER = 34;

  private static final int LAYOUT_DIALOGROUNDBUTTON = 35;

  private static final int LAYOUT_DIALOGSEEKBAR = 36;

  private static final int LAYOUT_DIALOGSELECT = 37;

  private static final int LAYOUT_DIALOGSIMPLEBLUETOOTHSERVER = 38;

  private static final int LAYOUT_DIALOGSTATEACTION = 39;

  private static final int LAYOUT_DIALOGSWITCH = 40;

  private static final int LAYOUT_DIALOGTEXTINPUT = 41;

  private static final int LAYOUT_DIALOGUICREATE = 42;

  private static final int LAYOUT_DIALOGUIEDIT = 43;

  private static final int LAYOUT_DIALOGUILIST = 44;

  private static final int LAYOUT_DIALOGWAVE = 45;

  /**
   * The fragment layouts take ids 46 to 48, which leaves 49 and 50 as the last two slots of the
   * first block.
   */
  private static final int LAYOUT_FRAGMENTDISCOVERY = 46;

  private static final int LAYOUT_FRAGMENTHOME = 47;

  private static final int LAYOUT_FRAGMENTMINE = 48;

  private static final int LAYOUT_INCLUDELAYOUTEMPTY = 49;

  /**
   * 50 is the last id of the first block. (50 - 1) / 50 = 0, so it still belongs to
   * createGroupOneBinding, whose switch ends with this case.
   */
  private static final int LAYOUT_INCLUDELAYOUTLOGFILTER = 50;

  /**
   * 51 opens the second block. (51 - 1) / 50 = 1, which is why include_layout_retry is the first
   * case in createGroupTwoBinding and not the last one in group one.
   */
  private static final int LAYOUT_INCLUDELAYOUTRETRY = 51;

  private static final int LAYOUT_LAYOUTBOTTOMWRITE = 52;

  private static final int LAYOUT_LAYOUTCUSTOMERUI = 53;

  private static final int LAYOUT_LAYOUTDEVICEADD = 54;

  private static final int LAYOUT_LAYOUTDEVICEPOPUP = 55;

  private static final int LAYOUT_LAYOUTEMPTY = 56;

  private static final int LAYOUT_LAYOUTENCODESELECTLIST = 57;

  private static final int LAYOUT_LAYOUTENCODESELECTSPINNER = 58;

  private static final int LAYOUT_LAYOUTLOGMENU = 59;

  private static final int LAYOUT_LAYOUTNETWORK = 60;

  private static final int LAYOUT_LAYOUTSELECTLIST = 61;

  private static final int LAYOUT_LAYOUTSELECTSPINNER = 62;

  private static final int LAYOUT_LAYOUTTITLE = 63;

  private static final int LAYOUT_LAYOUTTOPRECEIVE = 64;

  private static final int LAYOUT_LAYOUTTOPTIP = 65;

  /**
   * The recycler item layouts start at 66 and run to the end. All of them fall in the second
   * block.
   */
  private static final int LAYOUT_RVADDDEVICE = 66;

  private static final int LAYOUT_RVAUDIOEFFECT = 67;

  private static final int LAYOUT_RVDIALOGITEMBLUETOOTH = 68;

  private static final int LAYOUT_RVITEMAPPPERMISSION = 69;

  private static final int LAYOUT_RVITEMBLUETOOTH = 70;

  private static final int LAYOUT_RVITEMBLUETOOTHAUDIO = 71;

  private static final int LAYOUT_RVITEMBROADCASTDATA = 72;

  private static final int LAYOUT_RVITEMCHARACTERISTIC = 73;

  private static final int LAYOUT_RVITEMCUSTOMERUI = 74;

  private static final int LAYOUT_RVITEMDESTRIPTOR = 75;

  private static final int LAYOUT_RVITEMDEVICE = 76;

  private static final int LAYOUT_RVITEMDEVICEINFO = 77;

  private static final int LAYOUT_RVITEMENCODESELECTLIST = 78;

  private static final int LAYOUT_RVITEMEQLEVEL = 79;

  private static final int LAYOUT_RVITEMKEY = 80;

  private static final int LAYOUT_RVITEMLOG = 81;

  private static final int LAYOUT_RVITEMLOGLIST = 82;

  private static final int LAYOUT_RVITEMMENU = 83;

  private static final int LAYOUT_RVITEMPRODUCT = 84;

  private static final int LAYOUT_RVITEMSELECTLIST = 85;

  private static final int LAYOUT_RVITEMSERVICE = 86;

  private static final int LAYOUT_RVITEMSIMPLETEXTSELECT = 87;

  private static final int LAYOUT_RVITEMSMALLWIDGET = 88;

  /**
   * 89 is the highest id. (89 - 1) / 50 = 1, so the second block holds ids 51 to 89, using 39 of
   * its possible 50 slots.
   */
  private static final int LAYOUT_RVITEMUSERFEEDBACK = 89;

  /**
   * Maps a resource id from Layouts to its internal id. The constructor argument 89 is the initial
   * capacity and matches the number of puts below, so the array does not have to grow while it is
   * loaded. The field is public and mutable, but in this class only the static block writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each resource id is put once. If two Layouts values were ever equal, the later put would
    // replace the earlier mapping, and the first layout would then resolve to the wrong internal
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_app_permission, LAYOUT_ACTIVITYAPPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_base_web, LAYOUT_ACTIVITYBASEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_bluetooth_audio, LAYOUT_ACTIVITYBLUETOOTHAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_bluetooth_list, LAYOUT_ACTIVITYBLUETOOTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_bluetooth_setting, LAYOUT_ACTIVITYBLUETOOTHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_broadcast, LAYOUT_ACTIVITYBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_data_binding, LAYOUT_ACTIVITYDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_equalizer, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_feedback_receive, LAYOUT_ACTIVITYFEEDBACKRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_input, LAYOUT_ACTIVITYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_insert_ad, LAYOUT_ACTIVITYINSERTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_log_list, LAYOUT_ACTIVITYLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_ui_component_config, LAYOUT_ACTIVITYUICOMPONENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_user_feedback, LAYOUT_ACTIVITYUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_vip_buy, LAYOUT_ACTIVITYVIPBUY);
    // From here the dialog resource ids are paired with internal ids 24 and up, in the same order
    // as the constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_audio_effect_list, LAYOUT_DIALOGAUDIOEFFECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_base_input, LAYOUT_DIALOGBASEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_ble_slave, LAYOUT_DIALOGBLESLAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_bluetooth_audio_list, LAYOUT_DIALOGBLUETOOTHAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_bluetooth_list, LAYOUT_DIALOGBLUETOOTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_bluetooth_server, LAYOUT_DIALOGBLUETOOTHSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_button, LAYOUT_DIALOGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_device_info, LAYOUT_DIALOGDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_hex_edit, LAYOUT_DIALOGHEXEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_receive_encode_type, LAYOUT_DIALOGRECEIVEENCODETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_rocker, LAYOUT_DIALOGROCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_round_button, LAYOUT_DIALOGROUNDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_seekbar, LAYOUT_DIALOGSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_simple_bluetooth_server, LAYOUT_DIALOGSIMPLEBLUETOOTHSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_state_action, LAYOUT_DIALOGSTATEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_switch, LAYOUT_DIALOGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_text_input, LAYOUT_DIALOGTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_ui_create, LAYOUT_DIALOGUICREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_ui_edit, LAYOUT_DIALOGUIEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_ui_list, LAYOUT_DIALOGUILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.dialog_wave, LAYOUT_DIALOGWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.include_layout_empty, LAYOUT_INCLUDELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.include_layout_log_filter, LAYOUT_INCLUDELAYOUTLOGFILTER);
    // From include_layout_retry on, the internal ids are above 50, so these entries are dispatched
    // to createGroupTwoBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.include_layout_retry, LAYOUT_INCLUDELAYOUTRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_bottom_write, LAYOUT_LAYOUTBOTTOMWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_customer_ui, LAYOUT_LAYOUTCUSTOMERUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_device_add, LAYOUT_LAYOUTDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_device_popup, LAYOUT_LAYOUTDEVICEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_encode_select_list, LAYOUT_LAYOUTENCODESELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_encode_select_spinner, LAYOUT_LAYOUTENCODESELECTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_log_menu, LAYOUT_LAYOUTLOGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_network, LAYOUT_LAYOUTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_select_list, LAYOUT_LAYOUTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_select_spinner, LAYOUT_LAYOUTSELECTSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_top_receive, LAYOUT_LAYOUTTOPRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_top_tip, LAYOUT_LAYOUTTOPTIP);
    // The rv_ resource ids map to internal ids 66 to 89, which are all handled by the second
    // factory method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_add_device, LAYOUT_RVADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_audio_effect, LAYOUT_RVAUDIOEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_dialog_item_bluetooth, LAYOUT_RVDIALOGITEMBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_app_permission, LAYOUT_RVITEMAPPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_bluetooth, LAYOUT_RVITEMBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_bluetooth_audio, LAYOUT_RVITEMBLUETOOTHAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_broadcast_data, LAYOUT_RVITEMBROADCASTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_characteristic, LAYOUT_RVITEMCHARACTERISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_customer_ui, LAYOUT_RVITEMCUSTOMERUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_destriptor, LAYOUT_RVITEMDESTRIPTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_device, LAYOUT_RVITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_device_info, LAYOUT_RVITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_encode_select_list, LAYOUT_RVITEMENCODESELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_eq_level, LAYOUT_RVITEMEQLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_key, LAYOUT_RVITEMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_log, LAYOUT_RVITEMLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_log_list, LAYOUT_RVITEMLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_menu, LAYOUT_RVITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_product, LAYOUT_RVITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_select_list, LAYOUT_RVITEMSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_service, LAYOUT_RVITEMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_simple_text_select, LAYOUT_RVITEMSIMPLETEXTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_small_widget, LAYOUT_RVITEMSMALLWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.rv_item_user_feedback, LAYOUT_RVITEMUSERFEEDBACK);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For each id, the view's tag must equal the exact
   * string written for that layout. On a match, it constructs the binding class from the view and
   * the given component. On a mismatch, it throws IllegalArgumentException with the layout name
   * and the tag received, so a view inflated from another layout fails loudly and is not bound to
   * the wrong fields. An id outside 1 to 50 matches no case and falls through to return null.
   */
  public final ViewDataBinding createGroupOneBinding(DataBindingComponent viewComponent, View view,
      int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id. Passing a raw
    // Layouts value here would miss every case and return null.
    switch (internalId) {
      // Example: activity_about maps to internal id 1, and (1 - 1) / 50 = 0 sent the call to this
      // method.
      case  LAYOUT_ACTIVITYABOUT: {
        // equals is called on the literal, not on the tag, so the check works for a tag of any
        // type. A tag that is not a String never matches and ends in the exception below.
        if ("layout/activity_about_0".equals(tag)) {
          return new TitleTextBindingImpl(viewComponent, view);
        }
        // Reached only when the id is known but the tag differs. The received tag is concatenated,
        // so its toString text appears in the message.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Internal id 2. A view tagged for any other layout, even "layout/activity_about_0", fails
      // here with the exception below, because each case accepts exactly one tag.
      case  LAYOUT_ACTIVITYAPPPERMISSION: {
        if ("layout/activity_app_permission_0".equals(tag)) {
          return new SwitchSettingsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEWEB: {
        if ("layout/activity_base_web_0".equals(tag)) {
          return new ProgressTitleBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHAUDIO: {
        if ("layout/activity_bluetooth_audio_0".equals(tag)) {
          return new SettingsBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHLIST: {
        if ("layout/activity_bluetooth_list_0".equals(tag)) {
          return new DeviceSettingsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHSETTING: {
        if ("layout/activity_bluetooth_setting_0".equals(tag)) {
          return new SettingsBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBROADCAST: {
        if ("layout/activity_broadcast_0".equals(tag)) {
          return new ChartPageBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_broadcast is invalid. Received: " + tag);
      }
      // Id 8. This switch alone fixes the binding class for each layout. Changing the class a
      // layout uses means editing the return in its case and nothing else in this mapper.
      case  LAYOUT_ACTIVITYDATABINDING: {
        if ("layout/activity_data_binding_0".equals(tag)) {
          return new MainPageBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new LoadingListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUALIZER: {
        if ("layout/activity_equalizer_0".equals(tag)) {
          return new SettingsBinding3(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKRECEIVE: {
        if ("layout/activity_feedback_receive_0".equals(tag)) {
          return new ListPageBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUT: {
        if ("layout/activity_input_0".equals(tag)) {
          return new SerialTerminalBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSERTAD: {
        if ("layout/activity_insert_ad_0".equals(tag)) {
          return new CardSettingsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_insert_ad is invalid. Received: " + tag);
      }
      // Id 14. The path from getDataBinder is Layouts.activity_log, then 14 through the lookup,
      // then (14 - 1) / 50 = 0, which leads to this method.
      case  LAYOUT_ACTIVITYLOG: {
        if ("layout/activity_log_0".equals(tag)) {
          return new FabRecyclerTitleBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGLIST: {
        if ("layout/activity_log_list_0".equals(tag)) {
          return new MainContentBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new CheckableItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Id 17. The View and the DataBindingComponent given to getDataBinder reach the binding
      // constructor unchanged. The mapper adds nothing of its own.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new DeviceDetailBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ToolbarBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ConstraintItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUICOMPONENTCONFIG: {
        if ("layout/activity_ui_component_config_0".equals(tag)) {
          return new ScanSettingsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ui_component_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERFEEDBACK: {
        if ("layout/activity_user_feedback_0".equals(tag)) {
          return new DialogBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_feedback is invalid. Received: " + tag);
      }
      // Id 23, the last activity layout. The dialog cases that follow take ids 24 to 45.
      case  LAYOUT_ACTIVITYVIPBUY: {
        if ("layout/activity_vip_buy_0".equals(tag)) {
          return new MainContentBindingImpl2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_buy is invalid. Received: " + tag);
      }
      // First dialog case, id 24. The tag is checked before construction, so no binding object is
      // created for a rejected view.
      case  LAYOUT_DIALOGAUDIOEFFECTLIST: {
        if ("layout/dialog_audio_effect_list_0".equals(tag)) {
          return new RecyclerItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_audio_effect_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASEINPUT: {
        if ("layout/dialog_base_input_0".equals(tag)) {
          return new FormBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLESLAVE: {
        if ("layout/dialog_ble_slave_0".equals(tag)) {
          return new CardFormBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ble_slave is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLUETOOTHAUDIOLIST: {
        if ("layout/dialog_bluetooth_audio_list_0".equals(tag)) {
          return new RecyclerBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bluetooth_audio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLUETOOTHLIST: {
        if ("layout/dialog_bluetooth_list_0".equals(tag)) {
          return new RefreshListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bluetooth_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLUETOOTHSERVER: {
        if ("layout/dialog_bluetooth_server_0".equals(tag)) {
          return new LoadingScrollBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bluetooth_server is invalid. Received: " + tag);
      }
      // Id 30. The exception message names the layout in plain text, which shows which case a
      // failing view reached.
      case  LAYOUT_DIALOGBUTTON: {
        if ("layout/dialog_button_0".equals(tag)) {
          return new HexInputBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEVICEINFO: {
        if ("layout/dialog_device_info_0".equals(tag)) {
          return new SpinnerCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHEXEDIT: {
        if ("layout/dialog_hex_edit_0".equals(tag)) {
          return new SearchBarBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hex_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECEIVEENCODETYPE: {
        if ("layout/dialog_receive_encode_type_0".equals(tag)) {
          return new LinearStatusBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_receive_encode_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROCKER: {
        if ("layout/dialog_rocker_0".equals(tag)) {
          return new HexInputBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rocker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROUNDBUTTON: {
        if ("layout/dialog_round_button_0".equals(tag)) {
          return new HexEditorBindingImpl2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_round_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSEEKBAR: {
        if ("layout/dialog_seekbar_0".equals(tag)) {
          return new HexInputBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECT: {
        if ("layout/dialog_select_0".equals(tag)) {
          return new LinearItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLEBLUETOOTHSERVER: {
        if ("layout/dialog_simple_bluetooth_server_0".equals(tag)) {
          return new ProgressPageBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple_bluetooth_server is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATEACTION: {
        if ("layout/dialog_state_action_0".equals(tag)) {
          return new HexPairBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_state_action is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSWITCH: {
        if ("layout/dialog_switch_0".equals(tag)) {
          return new HexEditorBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTINPUT: {
        if ("layout/dialog_text_input_0".equals(tag)) {
          return new InputFieldBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUICREATE: {
        if ("layout/dialog_ui_create_0".equals(tag)) {
          return new RadioInputBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ui_create is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUIEDIT: {
        if ("layout/dialog_ui_edit_0".equals(tag)) {
          return new ItemListBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ui_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUILIST: {
        if ("layout/dialog_ui_list_0".equals(tag)) {
          return new RecyclerBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ui_list is invalid. Received: " + tag);
      }
      // Id 45, the last dialog layout.
      case  LAYOUT_DIALOGWAVE: {
        if ("layout/dialog_wave_0".equals(tag)) {
          return new FilterFormBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wave is invalid. Received: " + tag);
      }
      // Id 46. The three fragment layouts take 46 to 48.
      case  LAYOUT_FRAGMENTDISCOVERY: {
        if ("layout/fragment_discovery_0".equals(tag)) {
          return new CircleProgressBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new ServiceListBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new ItemListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Id 49, the first of the two include layouts in this block.
      case  LAYOUT_INCLUDELAYOUTEMPTY: {
        if ("layout/include_layout_empty_0".equals(tag)) {
          return new TextCardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty is invalid. Received: " + tag);
      }
      // Internal id 50, the last case of this method. getDataBinder never sends an id of 51 or
      // more to this switch.
      case  LAYOUT_INCLUDELAYOUTLOGFILTER: {
        if ("layout/include_layout_log_filter_0".equals(tag)) {
          return new ListItemBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_log_filter is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here, such as 0 or 51. getDataBinder does not
    // pass such a value, but a direct caller gets null and no exception.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 89, with the same tag-checked construction as
   * createGroupOneBinding. (id - 1) / 50 is 1 for each of these ids; for example, (89 - 1) / 50 =
   * 1. Ids from 1 to 50, or above 89, match no case and return null. A mismatched tag throws
   * IllegalArgumentException that names the layout.
   */
  public final ViewDataBinding createGroupTwoBinding(DataBindingComponent viewComponent, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Internal id 51, the first of this block. getDataBinder sends it here because (51 - 1) / 50
      // = 1.
      case  LAYOUT_INCLUDELAYOUTRETRY: {
        if ("layout/include_layout_retry_0".equals(tag)) {
          return new ContainerBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_retry is invalid. Received: " + tag);
      }
      // Id 52. Like every case, it needs both a known id and a tag string that matches exactly.
      // Either one alone is not enough to build a binding.
      case  LAYOUT_LAYOUTBOTTOMWRITE: {
        if ("layout/layout_bottom_write_0".equals(tag)) {
          return new EncodeSettingsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_write is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMERUI: {
        if ("layout/layout_customer_ui_0".equals(tag)) {
          return new ListWithEmptyBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_customer_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEADD: {
        if ("layout/layout_device_add_0".equals(tag)) {
          return new CardTextBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_add is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEPOPUP: {
        if ("layout/layout_device_popup_0".equals(tag)) {
          return new CardTextBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_popup is invalid. Received: " + tag);
      }
      // Id 56. The tag literal must match the key for this layout in LayoutTags character for
      // character, or getLayoutId and this check would disagree about the same view.
      case  LAYOUT_LAYOUTEMPTY: {
        if ("layout/layout_empty_0".equals(tag)) {
          return new ItemTitleBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENCODESELECTLIST: {
        if ("layout/layout_encode_select_list_0".equals(tag)) {
          return new LinearListBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_encode_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENCODESELECTSPINNER: {
        if ("layout/layout_encode_select_spinner_0".equals(tag)) {
          return new ListItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_encode_select_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGMENU: {
        if ("layout/layout_log_menu_0".equals(tag)) {
          return new CardTextBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_log_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORK: {
        if ("layout/layout_network_0".equals(tag)) {
          return new EmptyStateBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTLIST: {
        if ("layout/layout_select_list_0".equals(tag)) {
          return new RecyclerListBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTSPINNER: {
        if ("layout/layout_select_spinner_0".equals(tag)) {
          return new FrameItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_spinner is invalid. Received: " + tag);
      }
      // Id 63. The construction order is the same in every case: compare the tag first, then build
      // the binding, and throw only if the tag comparison fails.
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new HeaderItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPRECEIVE: {
        if ("layout/layout_top_receive_0".equals(tag)) {
          return new OptionsBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPTIP: {
        if ("layout/layout_top_tip_0".equals(tag)) {
          return new TextPairFrameBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_tip is invalid. Received: " + tag);
      }
      // Id 66 starts the recycler item layouts. They run to 89 and all fall in this method, since
      // (66 - 1) / 50 = 1 and (89 - 1) / 50 = 1.
      case  LAYOUT_RVADDDEVICE: {
        if ("layout/rv_add_device_0".equals(tag)) {
          return new CardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_RVAUDIOEFFECT: {
        if ("layout/rv_audio_effect_0".equals(tag)) {
          return new LinearTextBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_audio_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_RVDIALOGITEMBLUETOOTH: {
        if ("layout/rv_dialog_item_bluetooth_0".equals(tag)) {
          return new ConstraintCardBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_dialog_item_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMAPPPERMISSION: {
        if ("layout/rv_item_app_permission_0".equals(tag)) {
          return new PermissionItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_app_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMBLUETOOTH: {
        if ("layout/rv_item_bluetooth_0".equals(tag)) {
          return new CardItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMBLUETOOTHAUDIO: {
        if ("layout/rv_item_bluetooth_audio_0".equals(tag)) {
          return new InfoBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_bluetooth_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMBROADCASTDATA: {
        if ("layout/rv_item_broadcast_data_0".equals(tag)) {
          return new RawDataItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_broadcast_data is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMCHARACTERISTIC: {
        if ("layout/rv_item_characteristic_0".equals(tag)) {
          return new CharacteristicItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_characteristic is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMCUSTOMERUI: {
        if ("layout/rv_item_customer_ui_0".equals(tag)) {
          return new DateItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_customer_ui is invalid. Received: " + tag);
      }
      // Id 75. The tag literal and the LayoutTags key spell the layout the same way, which keeps
      // the forward and reverse lookups consistent.
      case  LAYOUT_RVITEMDESTRIPTOR: {
        if ("layout/rv_item_destriptor_0".equals(tag)) {
          return new DescriptorItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_destriptor is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMDEVICE: {
        if ("layout/rv_item_device_0".equals(tag)) {
          return new CardListBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMDEVICEINFO: {
        if ("layout/rv_item_device_info_0".equals(tag)) {
          return new DeviceItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMENCODESELECTLIST: {
        if ("layout/rv_item_encode_select_list_0".equals(tag)) {
          return new LabelFrameBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_encode_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMEQLEVEL: {
        if ("layout/rv_item_eq_level_0".equals(tag)) {
          return new SeekBarBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_eq_level is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMKEY: {
        if ("layout/rv_item_key_0".equals(tag)) {
          return new CardLabelBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_key is invalid. Received: " + tag);
      }
      // Id 81. From getDataBinder the path is Layouts.rv_item_log, then 81, then (81 - 1) / 50 =
      // 1, which leads to this method.
      case  LAYOUT_RVITEMLOG: {
        if ("layout/rv_item_log_0".equals(tag)) {
          return new LogInfoBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_log is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMLOGLIST: {
        if ("layout/rv_item_log_list_0".equals(tag)) {
          return new LogItemBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_log_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMMENU: {
        if ("layout/rv_item_menu_0".equals(tag)) {
          return new MenuEntryBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPRODUCT: {
        if ("layout/rv_item_product_0".equals(tag)) {
          return new InfoCardBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSELECTLIST: {
        if ("layout/rv_item_select_list_0".equals(tag)) {
          return new ImageTextItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_select_list is invalid. Received: " + tag);
      }
      // Id 86. Each call constructs a new binding object for the given view. Nothing is cached
      // between calls.
      case  LAYOUT_RVITEMSERVICE: {
        if ("layout/rv_item_service_0".equals(tag)) {
          return new ServiceItemBinding2(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_service is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSIMPLETEXTSELECT: {
        if ("layout/rv_item_simple_text_select_0".equals(tag)) {
          return new SelectItemBindingImpl(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_simple_text_select is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSMALLWIDGET: {
        if ("layout/rv_item_small_widget_0".equals(tag)) {
          return new InterceptItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_small_widget is invalid. Received: " + tag);
      }
      // Id 89, the highest. Nothing in the class handles an internal id above it.
      case  LAYOUT_RVITEMUSERFEEDBACK: {
        if ("layout/rv_item_user_feedback_0".equals(tag)) {
          return new FeedbackItemBinding(viewComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_user_feedback is invalid. Received: " + tag);
      }
    }
    // Null for any internalId outside 51 to 89.
    return null;
  }

  /**
   * Entry point for a single root view. It converts layoutId to the internal id, requires a tag on
   * the view, and picks a factory method by block of 50. Example: Layouts.rv_item_menu gives
   * internal id 83, and (83 - 1) / 50 = 1, so createGroupTwoBinding checks the tag against
   * "layout/rv_item_menu_0". A layoutId unknown to this mapper gives 0 and returns null without
   * the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. The check below relies on this,
    // since no internal id is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper, so a view of an unknown
      // layout is not required to carry one here.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be compared with its expected string. It is rejected
      // before dispatch with a RuntimeException, not the IllegalArgumentException the factory
      // methods throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50. Subtracting 1 first keeps 50 in this block: 50 / 50 would be 1, but 49 / 50
        // is 0.
        case 0: {
          return createGroupOneBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 89, since the quotient for 89 is 88 / 50 = 1. A quotient of 2 or more, meaning
        // an internal id of 101 or above, has no case and falls through to the null below.
        case 1: {
          return createGroupTwoBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. It returns null for a null or empty array.
   * It throws when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, because indexing would otherwise throw for an empty array
    // or a null reference.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other entries in views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its resource id. A null tag, or any string not in
   * LayoutTags, gives 0. Example: "layout/rv_item_menu_0" returns Layouts.rv_item_menu, which
   * INTERNAL_LAYOUT_ID_LOOKUP then turns into internal id 83.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for a null tag, the same value an unknown string gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag with no entry is turned
    // into 0 before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id using BrNames. SparseArray.get returns null for an id outside 0 to
   * 10, and that null is returned unchanged. Example: localId 5 gives "logInfo".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNames.brNameMap.get(localId);
    return tmpVal;
  }

  /**
   * Returns two other mappers: one from the androidx base adapters and one from the
   * com.chad.library package. Each call builds new instances in a new list sized for exactly two
   * entries, so a caller can change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, with 11 entries from 0 to 10. The class is abstract
   * and holds only static data. Its table is filled when the class is first initialised, for
   * example on the first convertBrIdToString call.
   */
  public abstract static class BrNames {
    public static final SparseArray<String> brNameMap = new SparseArray<String>(11);

    static {
      // Id 0 is "_all", the data binding name that stands for every property and not for one
      // variable. The remaining names follow in alphabetical order.
      brNameMap.put(0, "_all");
      brNameMap.put(1, "characteristic");
      brNameMap.put(2, "data");
      brNameMap.put(3, "descriptor");
      brNameMap.put(4, "logData");
      brNameMap.put(5, "logInfo");
      brNameMap.put(6, "menu");
      brNameMap.put(7, "permission");
      brNameMap.put(8, "rawData");
      brNameMap.put(9, "service");
      brNameMap.put(10, "textInfo");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. It holds one entry for each of the 89 layouts in
   * INTERNAL_LAYOUT_ID_LOOKUP, using the same "layout/<name>_0" strings that the factory methods
   * compare against. The three tables must stay in step. A layout listed here but missing from the
   * lookup would resolve to a resource id that getDataBinder maps to 0, giving null.
   */
  public abstract static class LayoutTags {
    /**
     * 89 is the initial capacity given to HashMap. It only sizes the map and does not limit the
     * number of entries.
     */
    public static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(89);

    static {
      // Each key is the tag on the layout's root view, and each value is the resource id, not the
      // internal id. Turning a tag into a binding therefore takes both this table and
      // INTERNAL_LAYOUT_ID_LOOKUP.
      layoutTagMap.put("layout/activity_about_0", Layouts.activity_about);
      layoutTagMap.put("layout/activity_app_permission_0", Layouts.activity_app_permission);
      layoutTagMap.put("layout/activity_base_web_0", Layouts.activity_base_web);
      layoutTagMap.put("layout/activity_bluetooth_audio_0", Layouts.activity_bluetooth_audio);
      layoutTagMap.put("layout/activity_bluetooth_list_0", Layouts.activity_bluetooth_list);
      layoutTagMap.put("layout/activity_bluetooth_setting_0", Layouts.activity_bluetooth_setting);
      layoutTagMap.put("layout/activity_broadcast_0", Layouts.activity_broadcast);
      layoutTagMap.put("layout/activity_data_binding_0", Layouts.activity_data_binding);
      layoutTagMap.put("layout/activity_device_detail_0", Layouts.activity_device_detail);
      layoutTagMap.put("layout/activity_equalizer_0", Layouts.activity_equalizer);
      layoutTagMap.put("layout/activity_feedback_receive_0", Layouts.activity_feedback_receive);
      layoutTagMap.put("layout/activity_input_0", Layouts.activity_input);
      layoutTagMap.put("layout/activity_insert_ad_0", Layouts.activity_insert_ad);
      layoutTagMap.put("layout/activity_log_0", Layouts.activity_log);
      layoutTagMap.put("layout/activity_log_list_0", Layouts.activity_log_list);
      layoutTagMap.put("layout/activity_login_0", Layouts.activity_login);
      layoutTagMap.put("layout/activity_main_0", Layouts.activity_main);
      layoutTagMap.put("layout/activity_search_0", Layouts.activity_search);
      layoutTagMap.put("layout/activity_setting_0", Layouts.activity_setting);
      layoutTagMap.put("layout/activity_splash_0", Layouts.activity_splash);
      layoutTagMap.put("layout/activity_ui_component_config_0", Layouts.activity_ui_component_config);
      layoutTagMap.put("layout/activity_user_feedback_0", Layouts.activity_user_feedback);
      layoutTagMap.put("layout/activity_vip_buy_0", Layouts.activity_vip_buy);
      layoutTagMap.put("layout/dialog_audio_effect_list_0", Layouts.dialog_audio_effect_list);
      layoutTagMap.put("layout/dialog_base_input_0", Layouts.dialog_base_input);
      layoutTagMap.put("layout/dialog_ble_slave_0", Layouts.dialog_ble_slave);
      layoutTagMap.put("layout/dialog_bluetooth_audio_list_0", Layouts.dialog_bluetooth_audio_list);
      layoutTagMap.put("layout/dialog_bluetooth_list_0", Layouts.dialog_bluetooth_list);
      layoutTagMap.put("layout/dialog_bluetooth_server_0", Layouts.dialog_bluetooth_server);
      layoutTagMap.put("layout/dialog_button_0", Layouts.dialog_button);
      layoutTagMap.put("layout/dialog_device_info_0", Layouts.dialog_device_info);
      layoutTagMap.put("layout/dialog_hex_edit_0", Layouts.dialog_hex_edit);
      layoutTagMap.put("layout/dialog_receive_encode_type_0", Layouts.dialog_receive_encode_type);
      layoutTagMap.put("layout/dialog_rocker_0", Layouts.dialog_rocker);
      layoutTagMap.put("layout/dialog_round_button_0", Layouts.dialog_round_button);
      layoutTagMap.put("layout/dialog_seekbar_0", Layouts.dialog_seekbar);
      layoutTagMap.put("layout/dialog_select_0", Layouts.dialog_select);
      layoutTagMap.put("layout/dialog_simple_bluetooth_server_0", Layouts.dialog_simple_bluetooth_server);
      layoutTagMap.put("layout/dialog_state_action_0", Layouts.dialog_state_action);
      layoutTagMap.put("layout/dialog_switch_0", Layouts.dialog_switch);
      layoutTagMap.put("layout/dialog_text_input_0", Layouts.dialog_text_input);
      layoutTagMap.put("layout/dialog_ui_create_0", Layouts.dialog_ui_create);
      layoutTagMap.put("layout/dialog_ui_edit_0", Layouts.dialog_ui_edit);
      layoutTagMap.put("layout/dialog_ui_list_0", Layouts.dialog_ui_list);
      layoutTagMap.put("layout/dialog_wave_0", Layouts.dialog_wave);
      layoutTagMap.put("layout/fragment_discovery_0", Layouts.fragment_discovery);
      layoutTagMap.put("layout/fragment_home_0", Layouts.fragment_home);
      layoutTagMap.put("layout/fragment_mine_0", Layouts.fragment_mine);
      layoutTagMap.put("layout/include_layout_empty_0", Layouts.include_layout_empty);
      layoutTagMap.put("layout/include_layout_log_filter_0", Layouts.include_layout_log_filter);
      layoutTagMap.put("layout/include_layout_retry_0", Layouts.include_layout_retry);
      layoutTagMap.put("layout/layout_bottom_write_0", Layouts.layout_bottom_write);
      layoutTagMap.put("layout/layout_customer_ui_0", Layouts.layout_customer_ui);
      layoutTagMap.put("layout/layout_device_add_0", Layouts.layout_device_add);
      layoutTagMap.put("layout/layout_device_popup_0", Layouts.layout_device_popup);
      layoutTagMap.put("layout/layout_empty_0", Layouts.layout_empty);
      layoutTagMap.put("layout/layout_encode_select_list_0", Layouts.layout_encode_select_list);
      layoutTagMap.put("layout/layout_encode_select_spinner_0", Layouts.layout_encode_select_spinner);
      layoutTagMap.put("layout/layout_log_menu_0", Layouts.layout_log_menu);
      layoutTagMap.put("layout/layout_network_0", Layouts.layout_network);
      layoutTagMap.put("layout/layout_select_list_0", Layouts.layout_select_list);
      layoutTagMap.put("layout/layout_select_spinner_0", Layouts.layout_select_spinner);
      layoutTagMap.put("layout/layout_title_0", Layouts.layout_title);
      layoutTagMap.put("layout/layout_top_receive_0", Layouts.layout_top_receive);
      layoutTagMap.put("layout/layout_top_tip_0", Layouts.layout_top_tip);
      layoutTagMap.put("layout/rv_add_device_0", Layouts.rv_add_device);
      layoutTagMap.put("layout/rv_audio_effect_0", Layouts.rv_audio_effect);
      layoutTagMap.put("layout/rv_dialog_item_bluetooth_0", Layouts.rv_dialog_item_bluetooth);
      layoutTagMap.put("layout/rv_item_app_permission_0", Layouts.rv_item_app_permission);
      layoutTagMap.put("layout/rv_item_bluetooth_0", Layouts.rv_item_bluetooth);
      layoutTagMap.put("layout/rv_item_bluetooth_audio_0", Layouts.rv_item_bluetooth_audio);
      layoutTagMap.put("layout/rv_item_broadcast_data_0", Layouts.rv_item_broadcast_data);
      layoutTagMap.put("layout/rv_item_characteristic_0", Layouts.rv_item_characteristic);
      layoutTagMap.put("layout/rv_item_customer_ui_0", Layouts.rv_item_customer_ui);
      layoutTagMap.put("layout/rv_item_destriptor_0", Layouts.rv_item_destriptor);
      layoutTagMap.put("layout/rv_item_device_0", Layouts.rv_item_device);
      layoutTagMap.put("layout/rv_item_device_info_0", Layouts.rv_item_device_info);
      layoutTagMap.put("layout/rv_item_encode_select_list_0", Layouts.rv_item_encode_select_list);
      layoutTagMap.put("layout/rv_item_eq_level_0", Layouts.rv_item_eq_level);
      layoutTagMap.put("layout/rv_item_key_0", Layouts.rv_item_key);
      layoutTagMap.put("layout/rv_item_log_0", Layouts.rv_item_log);
      layoutTagMap.put("layout/rv_item_log_list_0", Layouts.rv_item_log_list);
      layoutTagMap.put("layout/rv_item_menu_0", Layouts.rv_item_menu);
      layoutTagMap.put("layout/rv_item_product_0", Layouts.rv_item_product);
      layoutTagMap.put("layout/rv_item_select_list_0", Layouts.rv_item_select_list);
      layoutTagMap.put("layout/rv_item_service_0", Layouts.rv_item_service);
      layoutTagMap.put("layout/rv_item_simple_text_select_0", Layouts.rv_item_simple_text_select);
      layoutTagMap.put("layout/rv_item_small_widget_0", Layouts.rv_item_small_widget);
      layoutTagMap.put("layout/rv_item_user_feedback_0", Layouts.rv_item_user_feedback);
    }
  }
}
