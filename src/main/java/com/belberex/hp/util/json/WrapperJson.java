/*
 * Mutable container that pairs an integer command class and a command string with an arbitrary
 * payload object. The constructor sets all three, and each has a plain setter and getter.
 */
package com.belberex.hp.util.json;

/**
 * 执行命令的json格式
 *
 */
public class WrapperJson {
    private int    command_class;
    private String command;
    /**
     * Any object is accepted, including null; no type is enforced here.
     */
    private Object object;

    public WrapperJson(int cmd_class, String cmd, Object obj) {
        this.command_class = cmd_class;
        this.command = cmd;
        this.object = obj;
    }

    public void setCommandClass(int cmd_class) {
        this.command_class = cmd_class;
    }

    public void setCommand(String cmd) {
        this.command = cmd;
    }

    public void setObject(Object obj) {
        this.object = obj;
    }

    public int getCommandClass() {
        return this.command_class;
    }

    public String getCommand() {
        return this.command;
    }

    public Object getObject() {
        return this.object;
    }
}
