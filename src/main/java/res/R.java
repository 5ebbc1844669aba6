package res;

/**
 * Resource ids, taken from the generated R.
 */
public final class R {
    public static final class id {
        public static final int appear = com.bluetooth.assistant.R.id.appear;
        public static final int background = com.bluetooth.assistant.R.id.background;
        public static final int backgroundTitle = com.bluetooth.assistant.R.id.backgroundTitle;
        public static final int behavior = com.bluetooth.assistant.R.id.behavior;
        public static final int chart = com.bluetooth.assistant.R.id.chart;
        public static final int chartRx = com.bluetooth.assistant.R.id.chartRx;
        public static final int chartTx = com.bluetooth.assistant.R.id.chartTx;
        public static final int container = com.bluetooth.assistant.R.id.container;
        public static final int cs = com.bluetooth.assistant.R.id.cs;
        public static final int dataUpdateInterval = com.bluetooth.assistant.R.id.dataUpdateInterval;
        public static final int dataUpdateIntervalSubtitle = com.bluetooth.assistant.R.id.dataUpdateIntervalSubtitle;
        public static final int deleteLog = com.bluetooth.assistant.R.id.deleteLog;
        public static final int divider = com.bluetooth.assistant.R.id.divider;
        public static final int dnm = com.bluetooth.assistant.R.id.dnm;
        public static final int enabled = com.bluetooth.assistant.R.id.enabled;
        public static final int hideMac = com.bluetooth.assistant.R.id.hideMac;
        public static final int hideMacSubtitle = com.bluetooth.assistant.R.id.hideMacSubtitle;
        public static final int icon = com.bluetooth.assistant.R.id.icon;
        public static final int itemIcon = com.bluetooth.assistant.R.id.itemIcon;
        public static final int label = com.bluetooth.assistant.R.id.label;
        public static final int languageSubtitle = com.bluetooth.assistant.R.id.languageSubtitle;
        public static final int languageTitle = com.bluetooth.assistant.R.id.languageTitle;
        public static final int logInterval = com.bluetooth.assistant.R.id.logInterval;
        public static final int logIntervalSubtitle = com.bluetooth.assistant.R.id.logIntervalSubtitle;
        public static final int logPanel = com.bluetooth.assistant.R.id.logPanel;
        public static final int lpad1 = com.bluetooth.assistant.R.id.lpad1;
        public static final int maxData = com.bluetooth.assistant.R.id.maxData;
        public static final int maxDataSubtitle = com.bluetooth.assistant.R.id.maxDataSubtitle;
        public static final int mode = com.bluetooth.assistant.R.id.mode;
        public static final int mute = com.bluetooth.assistant.R.id.mute;
        public static final int name = com.bluetooth.assistant.R.id.name;
        public static final int no = com.bluetooth.assistant.R.id.no;
        public static final int outputInput = com.bluetooth.assistant.R.id.outputInput;
        public static final int percent = com.bluetooth.assistant.R.id.percent;
        public static final int radios = com.bluetooth.assistant.R.id.radios;
        public static final int rank = com.bluetooth.assistant.R.id.rank;
        public static final int re = com.bluetooth.assistant.R.id.re;
        public static final int readInput = com.bluetooth.assistant.R.id.readInput;
        public static final int readOutput = com.bluetooth.assistant.R.id.readOutput;
        public static final int readParams = com.bluetooth.assistant.R.id.readParams;
        public static final int recyclerView = com.bluetooth.assistant.R.id.recyclerView;
        public static final int region = com.bluetooth.assistant.R.id.region;
        public static final int resultStyle = com.bluetooth.assistant.R.id.resultStyle;
        public static final int screen_name = com.bluetooth.assistant.R.id.screen_name;
        public static final int searchBox = com.bluetooth.assistant.R.id.searchBox;
        public static final int searchIcon = com.bluetooth.assistant.R.id.searchIcon;
        public static final int searchInput = com.bluetooth.assistant.R.id.searchInput;
        public static final int searchSubtitle = com.bluetooth.assistant.R.id.searchSubtitle;
        public static final int searchTitle = com.bluetooth.assistant.R.id.searchTitle;
        public static final int sort_order = com.bluetooth.assistant.R.id.sort_order;
        public static final int status = com.bluetooth.assistant.R.id.status;
        public static final int subtitle = com.bluetooth.assistant.R.id.subtitle;
        public static final int switches = com.bluetooth.assistant.R.id.switches;
        public static final int text = com.bluetooth.assistant.R.id.text;
        public static final int theme = com.bluetooth.assistant.R.id.theme;
        public static final int title = com.bluetooth.assistant.R.id.title;
        public static final int titleView = com.bluetooth.assistant.R.id.titleView;
        public static final int tnr = com.bluetooth.assistant.R.id.tnr;
        public static final int tr = com.bluetooth.assistant.R.id.tr;
        public static final int trn = com.bluetooth.assistant.R.id.trn;
        public static final int type = com.bluetooth.assistant.R.id.type;
        public static final int value = com.bluetooth.assistant.R.id.value;
        public static final int valueInput = com.bluetooth.assistant.R.id.valueInput;
        public static final int viewLog = com.bluetooth.assistant.R.id.viewLog;
    }
    public static final class layout {
        public static final int activity_insert_ad = com.bluetooth.assistant.R.layout.activity_insert_ad;
        public static final int main_content = com.bluetooth.assistant.R.layout.activity_log_list;
    }
    public static final class string {
        public static final int cancel = com.bluetooth.assistant.R.string.cancel;
        public static final int confirm = com.bluetooth.assistant.R.string.confirm;
        public static final int end_date = com.bluetooth.assistant.R.string.end_date;
        public static final int end_date_invalid = com.bluetooth.assistant.R.string.end_date_invalid;
        public static final int filter_result = com.bluetooth.assistant.R.string.filter_result;
        public static final int no_log = com.bluetooth.assistant.R.string.no_log;
        public static final int start_date = com.bluetooth.assistant.R.string.start_date;
        public static final int start_date_invalid = com.bluetooth.assistant.R.string.start_date_invalid;
    }
    public static final class color {
        public static final int colorPlaceholder = com.bluetooth.assistant.R.color.colorPlaceholder;
        public static final int colorSelected = com.bluetooth.assistant.R.color.colorSelected;
    }
}
