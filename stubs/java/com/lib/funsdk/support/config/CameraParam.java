// Stand-in for the XM camera SDK's "Camera.Param" config: picture mirror and flip.
package com.lib.funsdk.support.config;

public class CameraParam extends BaseConfig {
    public static final String CONFIG_NAME = "Camera.Param";
    private boolean pictureMirror;
    private boolean pictureFlip;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public boolean getPictureMirror() {
        return pictureMirror;
    }

    public void setPictureMirror(boolean pictureMirror) {
        this.pictureMirror = pictureMirror;
    }

    public boolean getPictureFlip() {
        return pictureFlip;
    }

    public void setPictureFlip(boolean pictureFlip) {
        this.pictureFlip = pictureFlip;
    }
}
