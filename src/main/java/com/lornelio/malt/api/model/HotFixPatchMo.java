/*
 * Describes a hot-fix patch: its version, whether it is forced, its retry settings, its restart
 * and cleaning flags, and the dialog shown to the user in HotFixPatchDialogMo. The class declares
 * setters for a few fields and no getters.
 */
package com.lornelio.malt.api.model;

/**
 * 热修复补丁
 */
public class HotFixPatchMo extends BaseReqModel {

    private String versionCode;

    private String versionName;

    private boolean forcePatch;


    /**
     * retryCount and retryInterval are kept as strings, so any numeric use has to parse them
     * first.
     */
    private String retryCount;

    private String retryInterval;


    private boolean restartByCrash;

    private boolean  forceRestart;

    private boolean showDialogNotifyUser;

    private HotFixPatchDialogMo dialogConfig;

    private boolean restartImmediately;

    private boolean cleanPatch;


    public HotFixPatchMo() {
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryInterval(String retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setShowDialogNotifyUser(boolean showDialogNotifyUser) {
        this.showDialogNotifyUser = showDialogNotifyUser;
    }

    public void setDialogConfig(HotFixPatchDialogMo dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Settings for the notice dialog: whether it can be cancelled, its title, content and confirm
     * label, and the confirmToRestart flag. Each has a setter and none has a getter.
     */
    public static class HotFixPatchDialogMo extends BaseReqModel{

        private boolean cancelable;

        private String title;

        private String content;

        private String confirm;

        private boolean confirmToRestart;


        public HotFixPatchDialogMo() {
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setConfirmToRestart(boolean confirmToRestart) {
            this.confirmToRestart = confirmToRestart;
        }
    }
}
