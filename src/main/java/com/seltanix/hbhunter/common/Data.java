/*
 * Holds the protocol buffer descriptors for the data.proto schema: one file descriptor and, for
 * each of its fifteen message types, a descriptor and a reflection field-accessor table. The
 * static initialiser passes the serialized schema to FileDescriptor.internalBuildGeneratedFileFrom
 * with no dependencies. The library then calls back into the assigner, which stores the root and
 * fills each static pair by message index. Each accessor table binds a message class and its
 * Builder, such as Data.Version and Data.Version.Builder, to its descriptor, so reflective field
 * access works only once this class has been initialised. registerAllExtensions adds nothing to
 * the registry it is given.
 */
package com.seltanix.hbhunter.common;

public final class Data {
  /**
   * No instances are ever made; every member is static.
   */
  private Data() {}
  /**
   * Leaves the given registry unchanged; callers can still call it the same way as for any other
   * schema file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  
  /**
   * Version is message index 0; like every descriptor and table field here, it stays null until
   * the assigner in the static block sets it.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Version_descriptor;
  /**
   * An accessor table pairs each field of the descriptor with reflective getters and setters on
   * the message class and its Builder.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Version_fieldAccessorTable;
  /**
   * UdId, message index 1.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_UdId_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_UdId_fieldAccessorTable;
  /**
   * Size, message index 2.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Size_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Size_fieldAccessorTable;
  /**
   * Device, message index 3.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Device_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Device_fieldAccessorTable;
  /**
   * WiFiAp, message index 4.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_WiFiAp_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_WiFiAp_fieldAccessorTable;
  /**
   * Gps, message index 5.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Gps_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Gps_fieldAccessorTable;
  /**
   * Network, message index 6.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Network_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Network_fieldAccessorTable;
  /**
   * UserInfo, message index 7.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_UserInfo_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_UserInfo_fieldAccessorTable;
  /**
   * ProbeInfo, message index 8.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_ProbeInfo_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_ProbeInfo_fieldAccessorTable;
  /**
   * SlotInfo, message index 9.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_SlotInfo_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_SlotInfo_fieldAccessorTable;
  /**
   * TsApiRequest, message index 10.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_TsApiRequest_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_TsApiRequest_fieldAccessorTable;
  /**
   * MaterialMeta, message index 11.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_MaterialMeta_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_MaterialMeta_fieldAccessorTable;
  /**
   * Tracking, message index 12.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Tracking_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Tracking_fieldAccessorTable;
  /**
   * Ad, message index 13.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_Ad_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_Ad_fieldAccessorTable;
  /**
   * TsApiResponse, message index 14, which is the last of the fifteen.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_data_TsApiResponse_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_data_TsApiResponse_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Because this is a static method of Data, calling it from outside triggers the static
    // initialiser, so the root has already been built by the time it is returned.
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
    descriptor;
  // Builds the file descriptor of data.proto from its serialized form
  static {
    // A single literal split into concatenated chunks whose bytes are the serialized schema;
    // editing it by hand breaks parsing or makes it disagree with the index and name tables below.
    java.lang.String[] descriptorData = {
      "\n\ndata.proto\022\004data\"?\n\007Version\022\020\n\005major\030" +
      "\001 \001(\r:\0010\022\020\n\005minor\030\002 \001(\r:\0010\022\020\n\005micro\030\003" +
      " \001(\r:\0010\"3\n\004UdId\022\037\n\007id_type\030\001 \001(\0162\016.dat" +
      "a.UdIdType\022\n\n\002id\030\002 \001(\014\"+\n\004Size\022\020\n\005width" +
      "\030\001 \001(\r:\0010\022\021\n\006height\030\002 \001(\r:\0010\"\250\001\n\006Devic" +
      "e\022\030\n\004udid\030\001 \001(\0132\n.data.UdId\022\035\n\007os_type\030" +
      "\002 \001(\0162\014.data.OsType\022!\n\nos_version\030\003 \001(\013" +
      "2\r.data.Version\022\020\n\006vendor\030\004 \001(\014:\000\022\017\n\005mo" +
      "del\030\005 \001(\014:\000\022\037\n\013screen_size\030\006 \001(\0132\n.data." +
      "Size\"7\n\006WiFiAp\022\016\n\006ap_mac\030\001 \001(\014\022\014\n\004rssi\030\002" +
      " \001(\005\022\017\n\007ap_name\030\003 \001(\014\"\217\001\n\003Gps\0221\n\017coordin" +
      "ate_type\030\001 \001(\0162\030.data.Gps.CoordinateType" +
      "\022\021\n\tlongitude\030\002 \001(\001\022\020\n\010latitude\030\003 \001(\001\"0\n" +
      "\016CoordinateType\022\t\n\005WGS84\020\001\022\t\n\005GCJ02\020\002\022\010\n" +
      "\004BD09\020\003\"\362\002\n\007Network\022\014\n\004ipv4\030\001 \001(\014\0225\n\017con" +
      "nection_type\030\002 \001(\0162\034.data.Network.Connec" +
      "tionType\0221\n\roperator_type\030\003 \001(\0162\032.data." +
      "Network.OperatorType\"y\n\016ConnectionType\022\023" +
      "\n\017UNKNOWN_NETWORK\020\000\022\010\n\004WIFI\020\001\022\r\n\tMOBILE_" +
      "2G\020\002\022\r\n\tMOBILE_3G\020\003\022\r\n\tMOBILE_4G\020\004\022\014\n\010ET" +
      "HERNET\020e\022\r\n\010NEW_TYPE\020\347\007\"t\n\014OperatorType\022" +
      "\017\n\013ISP_UNKNOWN\020\000\022\024\n\020ISP_CHINA_MOBILE\020\001\022\024" +
      "\n\020ISP_CHINA_UNICOM\020\002\022\025\n\021ISP_CHINA_TELECOM" +
      "\020\003\022\020\n\013ISP_FOREIGN\020\376\001\"V\n\010UserInfo\022\025\n\rmedi" +
      "a_channel\030\001 \001(\014\022\014\n\004tags\030\002 \003(\014\022\025\n\rphone_n" +
      "umbers\030\003 \003(\014\022\016\n\006browse\030\004 \003(\014\"4\n\tProbeInf" +
      "o\022\022\n\nclient_mac\030\001 \001(\014\022\023\n\013client_rssi\030\002 \001" +
      "(\005\"E\n\010SlotInfo\022\021\n\tadslot_id\030\001 \002(\014\022\022\n\nbase" +
      "_price\030\002 \001(\r\022\022\n\nmulti_show\030\003 \001(\r\"\325\002\n\014TsA" +
      "piRequest\022\022\n\nrequest_id\030\001 \002(\014\022\"\n\013api_vers" +
      "ion\030\002 \002(\0132\r.data.Version\022\016\n\006app_id\030\003 \002(\014" +
      "\022\034\n\004slot\030\004 \002(\0132\016.data.SlotInfo\022\034\n\006device" +
      "\030\005 \001(\0132\014.data.Device\022\036\n\007network\030\006 \001(\0132\r" +
      ".data.Network\022\035\n\007wifi_ap\030\007 \001(\0132\014.data.W" +
      "iFiAp\022#\n\nprob_infos\030\010 \003(\0132\017.data.ProbeIn" +
      "fo\022\026\n\003gps\030\t \001(\0132\t.data.Gps\022!\n\tuser_info\030" +
      "\n \001(\0132\016.data.UserInfo\022\"\n\014scan_wifi_ap\030\013 " +
      "\003(\0132\014.data.WiFiAp\"\372\001\n\014MaterialMeta\022)\n\rma" +
      "terial_type\030\001 \001(\0162\022.data.MaterialType\022\021\n" +
      "\tclick_url\030\002 \001(\014\022\020\n\010icon_src\030\005 \003(\014\022\021\n\tim" +
      "age_src\030\006 \003(\014\022\021\n\tvideo_url\030\007 \001(\014\022\026\n\016vide" +
      "o_duration\030\010 \001(\r\022\026\n\016material_width\030\t \001(" +
      "\r\022\027\n\017material_height\030\n \001(\r\022\025\n\rmaterial_" +
      "size\030\013 \001(\r\022\024\n\014material_md5\030\014 \001(\014\"\306\001\n\010Tra" +
      "cking\0224\n\016tracking_event\030\001 \001(\0162\034.data.Tra" +
      "cking.TrackingEvent\022\024\n\ftracking_url\030\002 \003(" +
      "\014\"n\n\rTrackingEvent\022\022\n\016VIDEO_AD_START\020\001\022\030" +
      "\n\024VIDEO_AD_FULL_SCREEN\020\002\022\020\n\014VIDEO_AD_END" +
      "\020\003\022\035\n\031VIDEO_AD_START_CARD_CLICK\020\004\"\342\001\n\002Ad" +
      "\022\r\n\005title\030\001 \001(\014\022\022\n\nbrand_name\030\002 \001(\014\022\023\n\013d" +
      "escription\030\003 \001(\014\022\020\n\010icon_url\030\004 \001(\014\022*\n\016ma" +
      "terial_metas\030\005 \003(\0132\022.data.MaterialMeta\022\026" +
      "\n\016win_notice_url\030\006 \003(\014\022#\n\013ad_tracking\030\007 " +
      "\003(\0132\016.data.Tracking\022\031\n\021third_monitor_url\030" +
      "\010 \003(\014\022\016\n\006ad_key\030\t \001(\014\"\264\001\n\rTsApiResponse\022" +
      "\022\n\nrequest_id\030\001 \002(\014\022\022\n\nerror_code\030\002 \002(\004\022" +
      "\021\n\tadslot_id\030\003 \001(\014\022\025\n\003ads\030\004 \003(\0132\010.data.A" +
      "d\022\027\n\017expiration_time\030\005 \001(\r\022\022\n\nsearch_key" +
      "\030\006 \001(\014\022\021\n\tjp_adtext\030\007 \001(\014\022\021\n\tjp_adlogo\030\010 " +
      "\001(\014*8\n\006OsType\022\013\n\007UNKNOWN\020\000\022\013\n\007ANDROID\020\001" +
      "\022\007\n\003IOS\020\002\022\013\n\007WINDOWS\020\003*!\n\010UdIdType\022\007\n\003M" +
      "AC\020\001\022\014\n\010MEDIA_ID\020\002*$\n\014MaterialType\022\t\n\005VI" +
      "DEO\020\001\022\t\n\005IMAGE\020\002"
    };
    // The library builds the FileDescriptor from the bytes and then passes the finished root to
    // this callback, which is the only place the static fields are assigned.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // descriptor has to be set first, because each line below reaches the message types
          // through getDescriptor().
          descriptor = root;
          // getMessageTypes() lists top-level messages in schema declaration order, so index 0 is
          // the first message; each later pair uses the next index, up to 14.
          internal_static_data_Version_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Entry i of the names array is paired with field i of the descriptor, and reflection
          // builds accessor names from it, e.g. "Major" leads to getMajor on Version and setMajor
          // on Version.Builder.
          internal_static_data_Version_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Version_descriptor,
              new java.lang.String[] { "Major", "Minor", "Micro", },
              com.seltanix.hbhunter.common.Data.Version.class,
              com.seltanix.hbhunter.common.Data.Version.Builder.class);
          internal_static_data_UdId_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Each field of UdId needs a name at the same position; two names here cover IdType and
          // then Id.
          internal_static_data_UdId_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_UdId_descriptor,
              new java.lang.String[] { "IdType", "Id", },
              com.seltanix.hbhunter.common.Data.UdId.class,
              com.seltanix.hbhunter.common.Data.UdId.Builder.class);
          internal_static_data_Size_descriptor =
            getDescriptor().getMessageTypes().get(2);
          // Size binds Width and then Height to Size and Size.Builder.
          internal_static_data_Size_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Size_descriptor,
              new java.lang.String[] { "Width", "Height", },
              com.seltanix.hbhunter.common.Data.Size.class,
              com.seltanix.hbhunter.common.Data.Size.Builder.class);
          internal_static_data_Device_descriptor =
            getDescriptor().getMessageTypes().get(3);
          // Device lists six names, so its sixth field, ScreenSize, is reached through
          // getScreenSize on Device and setScreenSize on its Builder.
          internal_static_data_Device_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Device_descriptor,
              new java.lang.String[] { "Udid", "OsType", "OsVersion", "Vendor", "Model", "ScreenSize", },
              com.seltanix.hbhunter.common.Data.Device.class,
              com.seltanix.hbhunter.common.Data.Device.Builder.class);
          internal_static_data_WiFiAp_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_data_WiFiAp_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_WiFiAp_descriptor,
              new java.lang.String[] { "ApMac", "Rssi", "ApName", },
              com.seltanix.hbhunter.common.Data.WiFiAp.class,
              com.seltanix.hbhunter.common.Data.WiFiAp.Builder.class);
          internal_static_data_Gps_descriptor =
            getDescriptor().getMessageTypes().get(5);
          // Gps names three fields in declaration order, starting with CoordinateType and ending
          // with Latitude.
          internal_static_data_Gps_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Gps_descriptor,
              new java.lang.String[] { "CoordinateType", "Longitude", "Latitude", },
              com.seltanix.hbhunter.common.Data.Gps.class,
              com.seltanix.hbhunter.common.Data.Gps.Builder.class);
          internal_static_data_Network_descriptor =
            getDescriptor().getMessageTypes().get(6);
          // Network's table names Ipv4, ConnectionType and OperatorType, which are positions 0 to
          // 2.
          internal_static_data_Network_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Network_descriptor,
              new java.lang.String[] { "Ipv4", "ConnectionType", "OperatorType", },
              com.seltanix.hbhunter.common.Data.Network.class,
              com.seltanix.hbhunter.common.Data.Network.Builder.class);
          internal_static_data_UserInfo_descriptor =
            getDescriptor().getMessageTypes().get(7);
          // UserInfo has four names, MediaChannel through Browse, matched in turn to fields 0 to
          // 3.
          internal_static_data_UserInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_UserInfo_descriptor,
              new java.lang.String[] { "MediaChannel", "Tags", "PhoneNumbers", "Browse", },
              com.seltanix.hbhunter.common.Data.UserInfo.class,
              com.seltanix.hbhunter.common.Data.UserInfo.Builder.class);
          internal_static_data_ProbeInfo_descriptor =
            getDescriptor().getMessageTypes().get(8);
          // ProbeInfo binds ClientMac and ClientRssi.
          internal_static_data_ProbeInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_ProbeInfo_descriptor,
              new java.lang.String[] { "ClientMac", "ClientRssi", },
              com.seltanix.hbhunter.common.Data.ProbeInfo.class,
              com.seltanix.hbhunter.common.Data.ProbeInfo.Builder.class);
          internal_static_data_SlotInfo_descriptor =
            getDescriptor().getMessageTypes().get(9);
          // SlotInfo binds AdslotId, BasePrice and MultiShow in that order.
          internal_static_data_SlotInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_SlotInfo_descriptor,
              new java.lang.String[] { "AdslotId", "BasePrice", "MultiShow", },
              com.seltanix.hbhunter.common.Data.SlotInfo.class,
              com.seltanix.hbhunter.common.Data.SlotInfo.Builder.class);
          internal_static_data_TsApiRequest_descriptor =
            getDescriptor().getMessageTypes().get(10);
          // TsApiRequest has the largest table here, with eleven names: RequestId is at position 0
          // and ScanWifiAp at position 10.
          internal_static_data_TsApiRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_TsApiRequest_descriptor,
              new java.lang.String[] { "RequestId", "ApiVersion", "AppId", "Slot", "Device", "Network", "WifiAp", "ProbInfos", "Gps", "UserInfo", "ScanWifiAp", },
              com.seltanix.hbhunter.common.Data.TsApiRequest.class,
              com.seltanix.hbhunter.common.Data.TsApiRequest.Builder.class);
          internal_static_data_MaterialMeta_descriptor =
            getDescriptor().getMessageTypes().get(11);
          // MaterialMeta lists ten names; they follow the fields' declaration order, which is what
          // getFields() returns, and not their field numbers.
          internal_static_data_MaterialMeta_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_MaterialMeta_descriptor,
              new java.lang.String[] { "MaterialType", "ClickUrl", "IconSrc", "ImageSrc", "VideoUrl", "VideoDuration", "MaterialWidth", "MaterialHeight", "MaterialSize", "MaterialMd5", },
              com.seltanix.hbhunter.common.Data.MaterialMeta.class,
              com.seltanix.hbhunter.common.Data.MaterialMeta.Builder.class);
          internal_static_data_Tracking_descriptor =
            getDescriptor().getMessageTypes().get(12);
          // Tracking binds TrackingEvent and TrackingUrl.
          internal_static_data_Tracking_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Tracking_descriptor,
              new java.lang.String[] { "TrackingEvent", "TrackingUrl", },
              com.seltanix.hbhunter.common.Data.Tracking.class,
              com.seltanix.hbhunter.common.Data.Tracking.Builder.class);
          internal_static_data_Ad_descriptor =
            getDescriptor().getMessageTypes().get(13);
          // Ad lists nine names, from Title at position 0 to AdKey at position 8.
          internal_static_data_Ad_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_Ad_descriptor,
              new java.lang.String[] { "Title", "BrandName", "Description", "IconUrl", "MaterialMetas", "WinNoticeUrl", "AdTracking", "ThirdMonitorUrl", "AdKey", },
              com.seltanix.hbhunter.common.Data.Ad.class,
              com.seltanix.hbhunter.common.Data.Ad.Builder.class);
          internal_static_data_TsApiResponse_descriptor =
            getDescriptor().getMessageTypes().get(14);
          // TsApiResponse, at index 14, is the last message; its eight names run from RequestId to
          // JpAdlogo.
          internal_static_data_TsApiResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_data_TsApiResponse_descriptor,
              new java.lang.String[] { "RequestId", "ErrorCode", "AdslotId", "Ads", "ExpirationTime", "SearchKey", "JpAdtext", "JpAdlogo", },
              com.seltanix.hbhunter.common.Data.TsApiResponse.class,
              com.seltanix.hbhunter.common.Data.TsApiResponse.Builder.class);
          // Returning null tells the builder that there is no extension registry to re-parse
          // options with.
          return null;
        }
      };
    // The empty array means the schema is built without any other file descriptors as
    // dependencies.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
