/*
 * Models a company certification in three parts: the company name, the licence record and the
 * administrator record. Each uploaded image appears twice, as an int file id and as an image URL.
 * The two are separate fields that this class does not keep in step.
 */
package com.calrifen.product.plant;

import com.zhouyou.http.model.BasePlant;
import java.io.Serializable;

/**
 * The company certification the user submitted: the business licence and the administrator's ID card.
 */
public class SelectCompanyB extends BasePlant {
    private String companyName;
    /**
     * Null when the reply has no licence part, so reading state through it needs a null check.
     */
    private BusinessLicenseBean businessLicense;
    /**
     * Null when the reply has no admin part, so reading realName needs a null check first.
     */
    private AdminBean admin;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public BusinessLicenseBean getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(BusinessLicenseBean businessLicense) {
        this.businessLicense = businessLicense;
    }

    public AdminBean getAdmin() {
        return admin;
    }

    public void setAdmin(AdminBean admin) {
        this.admin = admin;
    }

    /**
     * The business licence: file id, image and review state (3 = rejected).
     */
    public static class BusinessLicenseBean implements Serializable {
        /**
         * The int id of the uploaded licence file. imageUrl holds where that image can be loaded
         * from.
         */
        private int licenseFile;
        private String imageUrl;
        /**
         * Only 3 has a meaning stated above. A reply without the field leaves 0.
         */
        private int state;

        public int getLicenseFile() {
            return licenseFile;
        }

        public void setLicenseFile(int licenseFile) {
            this.licenseFile = licenseFile;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * The administrator: real name and ID-card file.
     */
    public static class AdminBean implements Serializable {
        private String realName;
        /**
         * The ID-card file, kept as an int id beside its URL in the same way as the licence.
         */
        private int idcardFile;
        private String imageUrl;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getIdcardFile() {
            return idcardFile;
        }

        public void setIdcardFile(int idcardFile) {
            this.idcardFile = idcardFile;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
