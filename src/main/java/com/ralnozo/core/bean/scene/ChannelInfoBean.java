package com.ralnozo.core.bean.scene;

/**
 * A scenario channel of an industry (/api/Base/getScenarioInfoByIndustry). Only its service method names it; no caller reads a field of it yet.
 */
public class ChannelInfoBean {
}
