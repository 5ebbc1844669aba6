/*
 * Describes one log_list row: id, mac, name, timeStamp, filePath and type are stored, while
 * selected and visible are screen-only flags that Room skips.
 */
package com.bluetooth.assistant.database;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Keep
@Entity(tableName = "log_list")
public class LogList implements Serializable{

    private static final long serialVersionUID = 4872148614571497789L;

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String mac;
    public String name;
    public long timeStamp;
    public String filePath;

    public int type;

    @Ignore
    public boolean selected = false;
    @Ignore
    public boolean visible = false;


    /**
     * Concatenates mac and type; for example, mac "dev" with type 2 gives "dev2".
     */
    public String getAliasId() {
        return mac + type;
    }
}
