package com.ralnozo.core.constant.type;

/**
 * What a download belongs to: a play plan, the user's industry, or a program the user downloads.
 * The int type is what the session extras ("args_program_type") and the download tables hold.
 */
public enum DownProgramType {
    Plan(1),
    Industry(2),
    UserDown(3);

    private final int type;

    DownProgramType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
