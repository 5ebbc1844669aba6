/*
 * Describes a set of ads with a display width and height, held in thread-safe lists of AdModel
 * entries. Each entry carries an image path, a jump target and a display time. isValid gates use
 * of the whole set, AdModel derives a file name from its image path, and clone copies one entry
 * field by field.
 */
package com.bluetooth.assistant.data;

import androidx.annotation.Keep;

import util.ByteUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class CustomerAdModel {
    /**
     * CopyOnWriteArrayList copies itself on each write, so readers can iterate while another
     * thread changes the list. The getters hand out these live lists, not copies.
     */
    private CopyOnWriteArrayList<AdModel> adList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AdModel> filePathList = new CopyOnWriteArrayList<>();
    private int width;
    private int height;

    public CopyOnWriteArrayList<AdModel> getAdList() {
        return adList;
    }

    public CopyOnWriteArrayList<AdModel> getFilePathList() {
        return filePathList;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True only when both sizes are positive and adList is non-null and non-empty. filePathList is
     * not checked, and setAdList(null) makes this return false.
     */
    public boolean isValid() {
        if (width > 0 && height > 0) {
            CopyOnWriteArrayList<AdModel> adList = this.adList;
            if (adList != null && !adList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setAdList(CopyOnWriteArrayList<AdModel> adList) {
        this.adList = adList;
    }

    @SuppressWarnings("unused")
    public void setFilePathList(CopyOnWriteArrayList<AdModel> filePathList) {
        this.filePathList = filePathList;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Keep
    @SuppressWarnings("unused")
    public static class AdModel implements Cloneable, Serializable {
        /**
         * Changing this value stops AdModel data serialized earlier from being read back.
         */
        private static final long serialVersionUID = 5616156106055440768L;

        private int id;

        private String imagePath;
        private String jumpUrl;

        private int jumpType;

        private String packageName, className;

        private int adTime;

        private String type;

        public AdModel() {

        }

        public int getAdTime() {
            return adTime;
        }

        public String getClassName() {
            return className;
        }

        /**
         * Encodes the UTF-8 bytes of imagePath with ByteUtils.encode, so equal paths always map to
         * equal names. A null imagePath throws NullPointerException.
         */
        public String getFileName() {
            return ByteUtils.encode(imagePath.getBytes(StandardCharsets.UTF_8));
        }

        public int getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getType() {
            return type;
        }

        /**
         * Only a jumpType of 1 counts as an inner-page jump; any other value returns false.
         */
        public boolean isJumpInnerPage() {
            return jumpType == 1;
        }

        public void setAdTime(int adTime) {
            this.adTime = adTime;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public AdModel clone() {
            AdModel adModel = new AdModel();
            adModel.id = id;
            adModel.imagePath = imagePath;
            adModel.jumpUrl = jumpUrl;
            adModel.packageName = packageName;
            adModel.className = className;
            adModel.adTime = adTime;
            adModel.type = type;
            adModel.jumpType = jumpType;

            return adModel;
        }
    }
}
