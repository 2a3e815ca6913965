package com.ralnozo.core.net.access.api;

import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.net.exception.ExceptionCode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserAccessTest extends BackendTestBase {

    @Test
    public void theUserNameChangesOnlyOnce() {
        signIn();
        await(UserAccess.merchantModifyUname("Cafe Two"));
        assertEquals("Cafe Two", await(UserAccess.getUserInfoExtend()).getUname());
        assertEquals("5998", ExceptionCode.getErrCode(awaitError(UserAccess.merchantModifyUname("Cafe Three"))));
    }
}
