/*
 * Pairs a program's id with its name. It is a plain holder with getters and setters and no logic.
 */
package com.ralnozo.core.bean.program;

/**
 * A program of a scene (/client/Program/scencePrograms).
 */
public class ProgramBean {

    private String program_id;

    private String program_name;

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }
}
