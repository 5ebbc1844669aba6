/*
 * Describes one ui_list row and decodes two of its JSON text columns on demand: dataStructureJson
 * into a BindingKey and uiConfigJson into a list of WidgetInfo. The decoded values are cached in
 * fields that Room ignores. The JSON is parsed again only while a cache is empty, or when
 * updateKey is called.
 */
package com.bluetooth.assistant.database;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bluetooth.assistant.data.BindingKey;
import com.bluetooth.assistant.data.GSON;
import com.bluetooth.assistant.data.WidgetInfo;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
@Entity(tableName = "ui_list")
public class UiData implements Serializable {

    private static final long serialVersionUID = 2882704266018998177L;

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String name;
    /**
     * New objects start with an empty path and empty JSON array and object text instead of null,
     * so the getters always have text to parse.
     */
    public String filePath = "";

    public int orientation;

    public String uiConfigJson = "[]";

    public String dataStructureJson = "{}";

    /**
     * Set in milliseconds when the object is built; the DAO query lists rows newest first by this
     * value.
     */
    public long timeStamp = System.currentTimeMillis();

    public boolean uploaded = false;

    @Ignore private BindingKey bindingKey = new BindingKey();

    @Ignore public boolean isSelected;
    @Ignore public boolean collapse = true;
    @Ignore private final ArrayList<WidgetInfo> widgetInfoList = new ArrayList<>();

    public BindingKey getDataStructure() {
        // Parses only while the cached key's list is empty, so a key that decodes to an empty list
        // is parsed again on every call.
        if (bindingKey.getList().isEmpty()) {
            // A null or unreadable column keeps the empty key instead of returning null.
            BindingKey parsed = GSON.toObject(dataStructureJson, BindingKey.class);
            if (parsed != null) bindingKey = parsed;
        }
        return bindingKey;
    }

    public ArrayList<WidgetInfo> getWidgetInfoList() {
        if (widgetInfoList.isEmpty()) {
            // A list that decodes as empty leaves the cache empty, so the next call parses
            // uiConfigJson again.
            ArrayList<WidgetInfo> widgetInfoListLoad = GSON.toObject(uiConfigJson, (new TypeToken<ArrayList<WidgetInfo>>(){}).getType());
            if (widgetInfoListLoad != null && !widgetInfoListLoad.isEmpty())
                widgetInfoList.addAll(widgetInfoListLoad);
        }
        return widgetInfoList;
    }

    /**
     * Reparses dataStructureJson into the existing BindingKey through setList instead of replacing
     * the object, so the reference earlier returned by getDataStructure is updated in place; a
     * null parse changes nothing.
     */
    public void updateKey() {
        if (bindingKey != null) {
            BindingKey newKey = GSON.toObject(dataStructureJson, BindingKey.class);
            if (newKey != null)
                bindingKey.setList(newKey.getList());
        }
    }
    
}
