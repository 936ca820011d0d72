/*
 * Wraps one scene with step and scene ids; the inner class is non-static, so creating one needs an
 * enclosing instance.
 */
package com.valratec.android.classroom.model;

public class GameProcessModel {

    public class GameSceneProcessModel {
        //步骤
        public String step_id;
        //环节
        public String scene_id;
    }

    public GameSceneProcessModel scene;
}
