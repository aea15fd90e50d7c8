/*
 * Holds a business licence reply in three levels. The outer bean keeps the serial numbers and the
 * response code and message. ResultInfo wraps one BusinessLicInfo, which keeps the licence fields
 * as strings. Getters and setters store and return values unchanged.
 */
package com.welvirex.faceauth.bean;

import java.io.Serializable;

/**
 * 营业执照信息
 */

public class BusinessOCRRespBean {

    private String reqSerialNo;
    private String paySerialNo;
    private String rspCod;
    private String rspMsg;
    //校验结果
    private ResultInfo result;

    /**
     * result is null until set, so reading getResult().getBaseInfo() needs a null check at each
     * level.
     */
    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getReqSerialNo() {
        return reqSerialNo;
    }

    public void setReqSerialNo(String reqSerialNo) {
        this.reqSerialNo = reqSerialNo;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    /**
     * ResultInfo and BusinessLicInfo are non-static inner classes, so creating one with new needs
     * an outer instance, as in outer.new ResultInfo().
     */
    public class ResultInfo {
        private BusinessLicInfo baseInfo;

        public BusinessLicInfo getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BusinessLicInfo baseInfo) {
            this.baseInfo = baseInfo;
        }
    }

    /**
     * All licence fields start as empty strings rather than null, so a field never set reads as
     * "", while the outer bean's strings read null.
     */
    public class BusinessLicInfo implements Serializable {
        //法人/负责人名称
        private String frName = "";
        //经营范围
        private String opScope = "";
        //社会统一信用代码
        private String creditCode = "";
        //企业名称
        private String entName = "";
        //证照类型
        private String entType = "";
        //经营场所
        private String address = "";
        //注册资本
        private String regCap = "";
        //成立日期
        private String esDate = "";
        //营业期限
        private String opDate = "";

        public String getFrName() {
            return frName;
        }

        public void setFrName(String frName) {
            this.frName = frName;
        }

        public String getOpScope() {
            return opScope;
        }

        public void setOpScope(String opScope) {
            this.opScope = opScope;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntType() {
            return entType;
        }

        public void setEntType(String entType) {
            this.entType = entType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegCap() {
            return regCap;
        }

        public void setRegCap(String regCap) {
            this.regCap = regCap;
        }

        /**
         * esDate and opDate are kept as raw strings with no date parsing, so any format check
         * falls to the caller.
         */
        public String getEsDate() {
            return esDate;
        }

        public void setEsDate(String esDate) {
            this.esDate = esDate;
        }

        public String getOpDate() {
            return opDate;
        }

        public void setOpDate(String opDate) {
            this.opDate = opDate;
        }
    }


}
