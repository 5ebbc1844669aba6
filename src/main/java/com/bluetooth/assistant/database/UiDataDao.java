/*
 * Declares Room access to ui_list: one query returning all rows with the newest timeStamp first,
 * insert of a single row, and update or delete of one row or a list. Each method takes a trailing
 * d_2 argument, typed by its result, and returns Object.
 */
package com.bluetooth.assistant.database;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import c8.q_2;
import g8.d_2;

import java.util.List;

public interface UiDataDao {

    @Query("SELECT * FROM ui_list order by timeStamp desc")
    Object query(d_2<? super List<? extends UiData>> continuation);

    @Insert
    Object insert(UiData uiData, d_2<? super Long> continuation);

    @Update
    Object update(UiData uiData, d_2<? super Integer> continuation);

    @Update
    Object update(List<? extends UiData> uiDataList, d_2<? super Integer> continuation);

    @Delete
    Object delete(UiData uiData, d_2<? super q_2> continuation);

    @Delete
    Object delete(List<? extends UiData> uiDataList, d_2<? super q_2> continuation);

}
