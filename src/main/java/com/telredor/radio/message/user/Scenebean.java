package com.telredor.radio.message.user;

/**
 * Posted to select a scene radio on the explore page, by its id.
 */
public class Scenebean {

    public String id;

    public Scenebean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
