package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.EnumSendCaptchaAction;
import com.ralnozo.core.common.EnumSendCaptchaSource;
import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.net.exception.ExceptionCode;
import com.ralnozo.core.utils.UserInfoUtil;

import org.junit.Test;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserAccessTest extends BackendTestBase {

    @Test
    public void signedInShopReadsAndRenamesItself() {
        assertEquals("1001", signIn().getMid());
        LoginUserBean user = await(UserAccess.getUserInfo());
        assertEquals("1001", user.getMid());
        assertEquals(UserInfoUtil.getUserToken(), user.getToken());

        await(UserAccess.merchantModifyUname("Cafe Two"));
        assertEquals("Cafe Two", await(UserAccess.getUserInfoExtend()).getUname());
        assertEquals("5998", ExceptionCode.getErrCode(awaitError(UserAccess.merchantModifyUname("Cafe Three"))));

        assertEquals(5, await(UserAccess.getMessageList(1, 10)).size());
        String device = await(UserAccess.getDeviceInfoByMid(UserInfoUtil.getUserToken())).getDevice_id();
        assertEquals(4, await(UserAccess.getKnobContent(device)).size());
    }

    @Test
    public void passwordIsResetWithTheSmsCode() {
        String mobile = "13800000002";
        await(UserAccess.sendCaptchaValid(mobile, EnumSendCaptchaAction.FIND_PWD.getType(), EnumSendCaptchaSource.ANDROID_PHONE.getSource()));
        await(UserAccess.editAccountByCaptcha(mobile, BackendServer.lastSmsCode(mobile), "newpass2"));
        assertEquals("1002", signIn(mobile, "newpass2").getMid());

        assertEquals("1006", ExceptionCode.getErrCode(awaitError(UserAccess.sendCaptchaValid("13900000000",
                EnumSendCaptchaAction.FIND_PWD.getType(), EnumSendCaptchaSource.ANDROID_PHONE.getSource()))));
        assertTrue(await(UserAccess.checkMerchantMobile(mobile)).isBexist());
    }
}
