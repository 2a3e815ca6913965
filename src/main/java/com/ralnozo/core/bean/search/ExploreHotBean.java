package com.ralnozo.core.bean.search;

/**
 * The answer of /AchieveAudioContent/listHotData; its callers only test that it came.
 */
public class ExploreHotBean {
}
