/*
 * A message carrying one plan_id string, set in the constructor and read through getPlan_id.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class StartPlayPlanEventStateMsg extends BaseMessage {

    public StartPlayPlanEventStateMsg(String plan_id){
        this.plan_id = plan_id;
    }

    String plan_id;

    public String getPlan_id() {
        return plan_id;
    }
}
