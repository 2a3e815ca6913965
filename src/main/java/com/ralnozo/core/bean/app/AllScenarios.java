package com.ralnozo.core.bean.app;

/**
 * A scene of /AchieveAudioContent/getNewCastleSceneList. Only its service method names it; no caller reads a field of it yet.
 */
public class AllScenarios {
}
