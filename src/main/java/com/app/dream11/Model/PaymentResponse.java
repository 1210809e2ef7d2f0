/*
 * Models a payment-options payload as plain serializable holders: a list of offer strings, a list
 * of gateways, one preferred option and an int address. Each gateway holds its own list of options
 * and a nested list of gateways under payTypes, so gateways can nest to any depth with options at
 * each level. Because the outer class implements Serializable, Java serialization writes the whole
 * graph, so every nested type must also be Serializable. Setters store the given list references
 * as they are, with no copy, so later changes by the caller show through the getters.
 */
package com.app.dream11.Model;

import java.io.Serializable;
import java.util.List;

public class PaymentResponse implements Serializable {

    /**
     * Null until set; nothing here creates an empty default list.
     */
    private List<String> offers;
    private List<Paygateways> paygateways;
    /**
     * Holds an Options instance, the same type that appears inside each gateway's options list.
     */
    private Options preferredOption;
    /**
     * An int, so an unset address reads as 0 and cannot be told apart from a real 0.
     */
    private int address;

    public void setOffers(List<String> offers) {
        this.offers = offers;
    }

    public List<String> getOffers() {
        return offers;
    }

    public void setPaygateways(List<Paygateways> paygateways) {
        this.paygateways = paygateways;
    }

    public List<Paygateways> getPaygateways() {
        return paygateways;
    }

    public void setPreferredOption(Options preferredOption) {
        this.preferredOption = preferredOption;
    }

    public Options getPreferredOption() {
        return preferredOption;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getAddress() {
        return address;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * PaymentResponse. Java serialization therefore writes that outer object along with the
     * gateway.
     */
    public class Paygateways implements Serializable {

        private String title;
        private String GatewayIcon;
        /**
         * The payment options offered under this gateway; each element is an inner Options object.
         */
        private List<Options> options;
        /**
         * Same type as the enclosing class, so a gateway can list sub-gateways, each with its own
         * options and payTypes, forming a tree.
         */
        private List<Paygateways> payTypes;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public List<Options> getOptions() {
            return options;
        }

        public List<Paygateways> getPayTypes() {
            return payTypes;
        }

        public void setGatewayIcon(String gatewayIcon) {
            GatewayIcon = gatewayIcon;
        }

        public String getGatewayIcon() {
            return GatewayIcon;
        }
    }

    /**
     * One selectable payment option: gateway strings, a pay type and option, an icon and several
     * int status and priority values. It is a non-static inner class like Paygateways, so it also
     * carries its outer PaymentResponse reference through serialization.
     */
    public class Options implements Serializable {

        private String GatewayValue;
        private String CCGatewayValue;
        /**
         * Held as a raw String; no date parsing or format check happens here.
         */
        private String DateOfAdd;
        /**
         * The int status and priority fields below all default to 0 when never set, so a reader
         * cannot tell 0 from a missing value.
         */
        private int AndroidStatus;
        private int IosStatus;
        private int MobileStatus;
        private String PayTmGatewayValue;
        private String PayType;
        private String PayOption;
        private String GatewayIcon;
        private int id;
        private int Priority;
        private int PayTypePriority;
        private String PayGateway;
        private int appsPriority;
        private int Status;
        private String IOSPayGateway;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIOSPayGateway(String IOSPayGateway) {
            this.IOSPayGateway = IOSPayGateway;
        }

        public String getIOSPayGateway() {
            return IOSPayGateway;
        }

        public void setAndroidStatus(int androidStatus) {
            AndroidStatus = androidStatus;
        }

        public int getAndroidStatus() {
            return AndroidStatus;
        }

        public void setGatewayIcon(String gatewayIcon) {
            GatewayIcon = gatewayIcon;
        }

        public String getGatewayIcon() {
            return GatewayIcon;
        }

        public void setAppsPriority(int appsPriority) {
            this.appsPriority = appsPriority;
        }

        public int getAppsPriority() {
            return appsPriority;
        }

        public void setPriority(int priority) {
            Priority = priority;
        }

        public int getPriority() {
            return Priority;
        }

        public void setPayTypePriority(int payTypePriority) {
            PayTypePriority = payTypePriority;
        }

        public int getPayTypePriority() {
            return PayTypePriority;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayOption(String payOption) {
            PayOption = payOption;
        }

        public String getPayOption() {
            return PayOption;
        }

        public void setGatewayValue(String gatewayValue) {
            GatewayValue = gatewayValue;
        }

        public String getGatewayValue() {
            return GatewayValue;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getStatus() {
            return Status;
        }

        public void setPayGateway(String payGateway) {
            PayGateway = payGateway;
        }

        public String getPayGateway() {
            return PayGateway;
        }

        public void setCCGatewayValue(String CCGatewayValue) {
            this.CCGatewayValue = CCGatewayValue;
        }

        public String getCCGatewayValue() {
            return CCGatewayValue;
        }

        public void setDateOfAdd(String dateOfAdd) {
            DateOfAdd = dateOfAdd;
        }

        public String getDateOfAdd() {
            return DateOfAdd;
        }

        public void setPayTmGatewayValue(String payTmGatewayValue) {
            PayTmGatewayValue = payTmGatewayValue;
        }

        public String getPayTmGatewayValue() {
            return PayTmGatewayValue;
        }

        public void setMobileStatus(int mobileStatus) {
            MobileStatus = mobileStatus;
        }

        public int getMobileStatus() {
            return MobileStatus;
        }

        public void setIosStatus(int iosStatus) {
            IosStatus = iosStatus;
        }

        public int getIosStatus() {
            return IosStatus;
        }
    }
}
