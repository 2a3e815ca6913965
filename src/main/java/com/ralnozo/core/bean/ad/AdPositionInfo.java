package com.ralnozo.core.bean.ad;

import java.util.List;

/**
 * One ad slot (/AchieveContent/getAdPositionInfo): its id and its columns, each a list of
 * scheduled ads. The app only shows the first column.
 */
public class AdPositionInfo {

    private String adId;

    private List<List<ColumnListItemItem>> columnList;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public List<List<ColumnListItemItem>> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<List<ColumnListItemItem>> columnList) {
        this.columnList = columnList;
    }
}
