/*
 * Checks that plain Gson, given full generic types, reads the server's success and error
 * envelopes, a list envelope and a cached ad slot into the beans with the expected values. Each
 * test parses one JSON string and asserts the fields the app relies on, including what missing
 * keys become.
 */
package com.ralnozo.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.ColumnListItemItem;
import com.ralnozo.core.bean.program.CollectFolderBean;
import com.ralnozo.core.bean.user.LoginUserBean;

import org.junit.Test;

/**
 * The envelopes and beans as Retrofit's Gson converter reads them from the current API.
 */
public class ApiResponseJsonTest {

    /**
     * One Gson with default settings is shared by all tests. It keeps no state between fromJson
     * calls.
     */
    private final Gson gson = new Gson();

    @Test
    public void userEnvelopeCarriesTheAccount() {
        String json = "{\"ok\":1,\"data\":{\"mid\":\"m1\",\"pmid\":\"\",\"token\":\"t1\",\"uname\":\"Shop\","
                + "\"mobile\":\"13800001234\",\"is_subscribe\":1,\"is_brand\":1,\"is_vip\":1,"
                + "\"vip_date\":\"2030-01-01\",\"vip_remaining_days\":12,\"is_modify_uname\":\"1\",\"canSetPwd\":true}}";
        // The anonymous TypeToken keeps the generic argument, so data becomes a LoginUserBean
        // instead of a map.
        ApiResponse<LoginUserBean> response = gson.fromJson(json, new TypeToken<ApiResponse<LoginUserBean>>() {}.getType());
        assertTrue(response.isSuccess());
        LoginUserBean user = response.getData();
        assertEquals("m1", user.getMid());
        assertEquals("t1", user.getToken());
        assertEquals(1, user.getIs_vip());
        assertEquals("2030-01-01", user.getVip_date());
        assertEquals(12, user.getVip_remaining_days());
        // The test expects is_brand 1 to make isBrandsUser true.
        assertTrue(user.isBrandsUser());
        assertTrue(user.isCanSetPwd());
    }

    @Test
    public void errorEnvelopeIsNoSuccess() {
        String json = "{\"ok\":22551,\"errcode\":\"3\",\"msg\":\"login expired\",\"data\":null}";
        ApiResponse<LoginUserBean> response = gson.fromJson(json, new TypeToken<ApiResponse<LoginUserBean>>() {}.getType());
        // An ok of 22551 is not success. errcode stays the string "3", and the null data stays
        // null.
        assertFalse(response.isSuccess());
        assertEquals(22551, response.getOk());
        assertEquals("3", response.getErrcode());
        assertEquals("login expired", response.getMsg());
        assertNull(response.getData());
    }

    @Test
    public void listEnvelopeCarriesTheFoldersAndTheirPrograms() {
        String json = "{\"ok\":1,\"data\":[{\"favorites_folder_id\":\"7\",\"favorites_folder_name\":\"Morning\","
                + "\"program_id\":[\"p1\",\"p2\"]},{\"favorites_folder_id\":\"8\",\"favorites_folder_name\":\"Empty\"}]}";
        ListResponse<CollectFolderBean> response = gson.fromJson(json, new TypeToken<ListResponse<CollectFolderBean>>() {}.getType());
        assertTrue(response.isSuccess());
        assertEquals(2, response.getData().size());
        CollectFolderBean morning = response.getData().get(0);
        assertEquals("7", morning.getFavorites_folder_id());
        assertEquals("p2", morning.getProgram_id().get(1));
        // The second folder has no program_id key, yet the test requires an empty list rather than
        // null.
        assertTrue(response.getData().get(1).getProgram_id().isEmpty());
    }

    @Test
    public void cachedAdSlotGivesItsScheduledAds() {
        String json = "{\"adId\":\"12\",\"columnList\":[[{\"id\":\"a1\",\"startTime\":\"2020-01-01 00:00:00\","
                + "\"endTime\":\"2030-01-01 00:00:00\",\"priority\":2,\"popupType\":\"1\",\"popupIntervalTime\":3,"
                + "\"skipOverTime\":5,\"create_time\":\"2020-01-01 00:00:00\",\"reset_record\":\"r1\","
                + "\"resource\":{\"resourcePath\":\"http://127.0.0.1/ad.png\",\"resourceJumpType\":2}}]]}";
        AdPositionInfo info = gson.fromJson(json, AdPositionInfo.class);
        assertEquals("12", info.getAdId());
        // columnList is a list of lists, so the first ad sits at get(0).get(0).
        ColumnListItemItem item = info.getColumnList().get(0).get(0);
        // popupType is kept as the string "1", so this holds only while PopupType.ONE's type
        // prints as 1.
        assertEquals(ColumnListItemItem.PopupType.ONE.getType() + "", item.getPopupType());
        // The numeric fields come through as numbers: priority 2, interval 3 and the nested
        // resource's jump type 2.
        assertEquals(2, item.getPriority());
        assertEquals(3L, item.getPopupIntervalTime());
        assertEquals("http://127.0.0.1/ad.png", item.getResource().getResourcePath());
        assertEquals(2, item.getResource().getResourceJumpType());
    }
}
