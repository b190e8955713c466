/*
 * Collects the string keys used for request parameters and response fields of the content service.
 * The top-level constants are common request parameters. Each nested interface groups the keys for
 * one request, with Parameter holding what is sent and Response holding what is read back, and
 * deeper interfaces hold keys for objects inside a response. Values are case-sensitive literal
 * strings with no prefix, so the same text recurs in many groups and only the enclosing interface
 * tells which request it belongs to.
 */
package com.renvivel.syvera.ymk.kernelctrl.networkmanager;

public interface Key
{
    /**
     * VERSION, VERSION_TYPE, PLATFORM, PRODUCT and PACKAGE_NAME are the keys
     * NetworkManager.appendPlatformProductVersionTypeAndOSVersion adds to a request, with values
     * from SdkConfigLoader or the about page info.
     */
    public static final String VERSION = "version";
    public static final String VERSION_TYPE = "versiontype";
    public static final String PLATFORM = "platform";
    public static final String COUNTRY = "country";
    public static final String API_KEY = "apikey";
    public static final String PACKAGE_NAME = "packagename";
    public static final String PRODUCT = "product";

    /**
     * Kept outside the per-request groups below; its single key is the response status field.
     */
    public static interface Base
    {
        public interface Response
        {
            public static final String STATUS = "status";
        }
    }

    public static interface Init
    {
        /**
         * LANGUAGE is the key NetworkManager.appendHeaderInfos passes to
         * SettingHelper.setupLanguage, so the language code is sent under lang.
         */
        public interface Parameter
        {
            public static final String LANGUAGE = "lang";
            public static final String COUNTRY = "country";
            public static final String MODE = "mode";

        }

        /**
         * Field names read from the init response; SDK_SETTING names an object whose keys are in
         * SdkSetting below.
         */
        public interface Response
        {
            public static final String API_KEY = "apikey";
            public static final String EXPIRED_DATE = "expiredDate";
            public static final String PRODUCTION_DOMAIN = "productiondomain";
            public static final String TESTBED_DOMAIN = "testbeddomain";
            public static final String HE_SERVER_DOMAIN = "heServerDomain";
            public static final String SDK_SETTING = "sdkSetting";

            /**
             * Keys inside the sdkSetting object; PERIOD sits beside the three setting objects.
             */
            public interface SdkSetting
            {
                public static final String ADV_SETTING = "advSetting";
                public static final String PERIOD = "period";
                public static final String GENERAL_SETTING = "generalSetting";
                public static final String SKINCARE_ADV_SETTING = "skincareAdvSetting";

                /**
                 * Values mix plain names with isEnable-prefixed names and must match the response
                 * text exactly, including the capital D in eyewear3D.
                 */
                public interface GeneralSetting
                {
                    public static final String AI_FACE_CONDITION = "aiFaceCondition";
                    public static final String HAIR_COLOR = "hairColor";
                    public static final String NAIL = "nail";
                    public static final String MAKEUP = "makeup";
                    public static final String EYEWEAR = "eyewear";
                    public static final String EYEWEAR_3D = "eyewear3D";
                    public static final String FUN_STICKER = "funSticker";
                    public static final String EARRING = "earring";
                    public static final String RESHAPE = "reshape";
                    public static final String IS_ENABLE_SHARPENFACE = "isEnableSharpenface";
                    public static final String IS_ENABLE_ENLARGE_EYE = "isEnableEnlargeEye";
                }

                /**
                 * Keys inside the skincare advanced setting object.
                 */
                public interface SkincareAdvSetting
                {
                    public static final String SKIN_TYPE_DETECTION = "skinTypeDetection";
                    public static final String SENSITIVE_SKIN_DETECTION = "sensitiveSkinDetection";
                }
            }

        }
    }

    /**
     * Request and response keys for a status query; SkuStatus holds the keys inside each skuStatus
     * entry.
     */
    public static interface GetStatus
    {
        public interface Parameter
        {
            /**
             * The same makeupver and skuformatver strings are used by GetSkus, GetSkuByGuids and
             * GetProductGuidBySkuGuid, so these versions go out under one name across requests.
             */
            public static final String MAKEUP_VERSION = "makeupver";
            public static final String SKU_FORMAT_VERSION = "skuformatver";
            public static final String SKU_MAKEUP_VERSION = "skumakeupver";
            public static final String COUNTRY = "country";

        }

        public interface Response
        {
            public static final String SKU_STATUS = "skuStatus";
            public static final String LOOK_LIST_LAST_MODIFIED = "lookListLastModified";

            public interface SkuStatus
            {
                public static final String TYPE = "type";
                public static final String LAST_MODIFIED = "lastModified";
            }
        }
    }

    /**
     * Keys for the makeup item list; besides Parameter and Response, ItemList, Info and Element
     * hold keys for objects read from the listing.
     */
    public static interface MakeupItemList
    {
        public interface Parameter
        {
            public static final String CATEGORY_MAKEUP_VER = "makeupver";
        }

        public interface Response
        {
            public static final String ITEM_LIST = "itemList";
        }

        /**
         * GUID here and in Element share the same string, so which object is being read decides
         * its meaning; the URL keys end in a capital URL that must match exactly.
         */
        public interface ItemList
        {
            public static final String TYPE = "type";
            public static final String GUID = "guid";
            public static final String MKID = "mkId";
            public static final String NAME = "name";
            public static final String DESCRIPTION = "description";
            public static final String PUBLISH_DATE = "publishDate";
            public static final String EXPIRED_DATE = "expiredDate";
            public static final String LAST_MODIFIED = "lastModified";
            public static final String THUMBNAIL_URL = "thumbnailURL";
            public static final String PREVIEW_IMG_URL = "previewImgURL";
            public static final String DOWNLOAD_URL = "downloadURL";
            public static final String IN_ZIP_URL = "inZipURL";
            public static final String VENDOR = "vendor";
            public static final String DOWNLOAD_FILE_SIZE = "downloadFileSize";
            public static final String LIVE_MODE = "liveMode";
            public static final String EDIT_MODE = "editMode";
            public static final String STATUS_CODE = "statusCode";
            public static final String INFO = "info";
            public static final String ZIP_INFO = "zipInfo";

        }

        public interface Info
        {
            public static final String FILTER_GUID = "filterGUID";
        }

        public interface Element
        {
            public static final String GUID = "guid";

            /**
             * The value is snake case with a plural s, unlike the camel case keys around it.
             */
            public static final String REFERENCE_ELEMENT = "reference_elements";
            public static final String SIZE = "size";

        }
    }

    /**
     * MESSAGE_DIGEST uses the same messagedigest key as GetLookList, GetNailLookList and
     * GetGenericTag.
     */
    public static interface GetSkus
    {
        public interface Parameter
        {
            public static final String MESSAGE_DIGEST = "messagedigest";
            public static final String TYPE = "type";
            public static final String MAKEUP_VER = "makeupver";
            public static final String SKU_FORMAT_VERSION = "skuformatver";
            public static final String COUNTRY = "country";
        }

        public interface Response
        {
            public static final String SKUS = "skus";
        }
    }

    /**
     * Keys for the look list request, which has a matching Uris.getLookList address in
     * NetworkManager.
     */
    public static interface GetLookList
    {
        public interface Parameter
        {
            public static final String CONTENT_VER = "contentver";
            public static final String MESSAGE_DIGEST = "messagedigest";

        }

    }

    /**
     * CONTENT_VER is contentVer with a capital V here, while most other groups send contentver;
     * keep each spelling as written because keys are case-sensitive.
     */
    public static interface GetNailLookList
    {
        public interface Parameter
        {
            public static final String CONTENT_VER = "contentVer";
            public static final String MESSAGE_DIGEST = "messagedigest";
            public static final String ORDER = "order";
            public static final String TYPE = "type";
        }
    }

    /**
     * Parameters for fetching makeup items by guid; NetworkManager.Uris has both an sdk and a V2
     * address under this name.
     */
    public static interface GetMakeupItemByGuids
    {
        public interface Parameter
        {
            public static final String MAIN_BODY = "mainBody";
            public static final String GUIDS = "guids";
            public static final String ZIP_JSON = "zipJSON";
            public static final String CONTENT_VER = "contentver";
            public static final String COUNTRY = "country";
        }
    }

    /**
     * Declared without public, but a member interface of an interface is implicitly public and
     * static anyway.
     */
    interface GetProductMapping
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
        }
    }

    /**
     * GUIDS is the plain guids key, while GetProductGuidBySkuGuid sends skuguids for its list.
     */
    public static interface GetSkuByGuids
    {
        public interface Parameter
        {
            public static final String MAKEUP_VER = "makeupver";
            public static final String SKU_FORMAT_VERSION = "skuformatver";
            public static final String GUIDS = "guids";
            public static final String COUNTRY = "country";
        }

    }

    /**
     * Holds the one ids key for the ID system data request.
     */
    public static interface GetIdSystemData
    {
        public interface Parameter
        {
            public static final String IDS = "ids";
        }
    }

    /**
     * Another group that spells the content version key as contentVer.
     */
    public static interface GetShadeFinderRecommendInfo
    {
        public interface Parameter
        {
            public static final String CONTENT_VER = "contentVer";
        }
    }

    /**
     * The list and by-guid store requests share type, country and contentver; the by-guid form
     * adds filter type, brand id and guids.
     */
    public static interface GenericStoreItemList
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String COUNTRY = "country";
            public static final String CONTENT_VER = "contentver";

        }

    }

    public static interface GenericStoreItemByGuid
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String COUNTRY = "country";
            public static final String FILTER_TYPE = "filterType";
            public static final String BRAND_ID = "brandId";
            public static final String GUIDS = "guids";
            public static final String CONTENT_VER = "contentver";
        }

    }

    /**
     * Keys for mapping sku guids to product guids.
     */
    public static interface GetProductGuidBySkuGuid
    {
        public interface Parameter
        {
            public static final String MAKEUP_VERSION = "makeupver";
            public static final String SKU_FORMAT_VERSION = "skuformatver";

            public static final String SKU_GUIDS = "skuguids";
            public static final String COUNTRY = "country";
        }
    }

    /**
     * PRODUCT_TYPE is sent as lowercase producttype, unlike the camel case productIds in
     * GetSkincareProductV2.
     */
    public static interface GetProductMaskList
    {
        public interface Parameter
        {
            public static final String PRODUCT_TYPE = "producttype";
            public static final String COUNTRY = "country";
        }
    }

    public static interface GetProductMaskByProductGUIDs
    {
        public interface Parameter
        {
            public static final String PRODUCT_GUIDS = "productguids";
            public static final String COUNTRY = "country";
        }
    }

    public static interface GetGenericTag
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String MESSAGE_DIGEST = "messagedigest";
            public static final String COUNTRY = "country";
        }
    }

    public static interface GetSkincareRecommendInfoV2
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String CONTENT_VER = "contentver";
        }
    }

    public static interface GetSkincareProductV2
    {
        public interface Parameter
        {
            public static final String PRODUCT_IDS = "productIds";
        }
    }

    /**
     * The two skin care 3 detection groups declare identical keys, type and contentver.
     */
    public static interface GetSkinCare3DetectionFeatures
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String CONTENT_VER = "contentver";
        }
    }

    public static interface GetSkinCare3DetectionMode
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String CONTENT_VER = "contentver";
        }
    }

    /**
     * TYPE and GUIDS for the request that NetworkManager.Uris.getConditionalInfo addresses.
     */
    public static interface GetConditionalInfo
    {
        public interface Parameter
        {
            public static final String TYPE = "type";
            public static final String GUIDS = "guids";
        }
    }
}
