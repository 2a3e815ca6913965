package com.ralnozo.core.download;

import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.utils.UserInfoUtil;

/**
 * A program the user downloads (DownProgramType.UserDown): its rows belong to the user's mid.
 */
public class UserTaskDownload {

    private static final UserTaskDownload INSTANCE = new UserTaskDownload();

    public static UserTaskDownload getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads (or goes on downloading) the program's songs for the signed-in user.
     */
    public void statDownload(String programId) {
        SongTaskDownload.getInstance().downProgram(UserInfoUtil.getMID(), DownProgramType.UserDown.getType(), programId);
    }
}
