/*
 * Creates the data-binding object for each of this module's layouts from a layout id and an
 * inflated root view, and maps tag strings and small integer keys back to names. getDataBinder
 * turns the incoming R.layout value into a dense internal id from 1 to 158 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and rejects a root view that has no tag. It then sends the call to
 * one of four helper methods, chosen by (id - 1) / 50. Each helper compares the tag with the one
 * exact string its case expects and either builds the matching BindingImpl or throws. getLayoutId
 * and convertBrIdToString read two nested holder classes whose static tables are filled the first
 * time they are touched. collectDependencies returns two further mappers, and the shown code only
 * reads the static tables after they are filled.
 */
package com.telredor.radio;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.telredor.radio.databinding.ActivityAdLayoutBindingImpl;
import com.telredor.radio.databinding.ActivityCapture2BindingImpl;
import com.telredor.radio.databinding.ActivityConnDeviceWifiBindingImpl;
import com.telredor.radio.databinding.ActivityFindDeviceBindingImpl;
import com.telredor.radio.databinding.ActivityFrameworkBindingImpl;
import com.telredor.radio.databinding.ActivityMainBindingImpl;
import com.telredor.radio.databinding.ActivitySelectOutWifiBindingImpl;
import com.telredor.radio.databinding.ActivitySelectWifiConnBindingImpl;
import com.telredor.radio.databinding.ActivitySingleFragmentBindingImpl;
import com.telredor.radio.databinding.ActivitySplashLayoutBindingImpl;
import com.telredor.radio.databinding.ActivityUpgradeBindingImpl;
import com.telredor.radio.databinding.ActivityWebBindingImpl;
import com.telredor.radio.databinding.BackdoorBindingImpl;
import com.telredor.radio.databinding.FragmentAccountBindingImpl;
import com.telredor.radio.databinding.FragmentAccoutInfoBindingImpl;
import com.telredor.radio.databinding.FragmentAddressEditBindingImpl;
import com.telredor.radio.databinding.FragmentAllGenreListBindingImpl;
import com.telredor.radio.databinding.FragmentBrandDetailBindingImpl;
import com.telredor.radio.databinding.FragmentBrandVsBindingImpl;
import com.telredor.radio.databinding.FragmentBrandsBindingImpl;
import com.telredor.radio.databinding.FragmentBrandsV3BindingImpl;
import com.telredor.radio.databinding.FragmentChangedIndustryListBindingImpl;
import com.telredor.radio.databinding.FragmentCleanCacheBindingImpl;
import com.telredor.radio.databinding.FragmentCollectBindingImpl;
import com.telredor.radio.databinding.FragmentCollectDetailBindingImpl;
import com.telredor.radio.databinding.FragmentDeviceMqttConnBindingImpl;
import com.telredor.radio.databinding.FragmentDeviceVolumeBindingImpl;
import com.telredor.radio.databinding.FragmentDjBrandsListBindingImpl;
import com.telredor.radio.databinding.FragmentDjDetailBindingImpl;
import com.telredor.radio.databinding.FragmentDjProgramListBindingImpl;
import com.telredor.radio.databinding.FragmentDownBindingImpl;
import com.telredor.radio.databinding.FragmentDownManagerBindingImpl;
import com.telredor.radio.databinding.FragmentDowningBindingImpl;
import com.telredor.radio.databinding.FragmentEnergyBindingImpl;
import com.telredor.radio.databinding.FragmentExploreBindingImpl;
import com.telredor.radio.databinding.FragmentExpoloreHotBindingImpl;
import com.telredor.radio.databinding.FragmentFeedbackBindingImpl;
import com.telredor.radio.databinding.FragmentFindPwdOneBindingImpl;
import com.telredor.radio.databinding.FragmentFindPwdThreeBindingImpl;
import com.telredor.radio.databinding.FragmentFindPwdTwoBindingImpl;
import com.telredor.radio.databinding.FragmentFollowListBindingImpl;
import com.telredor.radio.databinding.FragmentGenreListBindingImpl;
import com.telredor.radio.databinding.FragmentHardNetBindingImpl;
import com.telredor.radio.databinding.FragmentHardwareBindingImpl;
import com.telredor.radio.databinding.FragmentIndustryDetailBindingImpl;
import com.telredor.radio.databinding.FragmentIndustrySelectBindingImpl;
import com.telredor.radio.databinding.FragmentIndustryThreeLevelFragmentBindingImpl;
import com.telredor.radio.databinding.FragmentLabelListBindingImpl;
import com.telredor.radio.databinding.FragmentLavaMsgBindingImpl;
import com.telredor.radio.databinding.FragmentLavaMsgInfoBindingImpl;
import com.telredor.radio.databinding.FragmentLoginBindingImpl;
import com.telredor.radio.databinding.FragmentLoginBindingPhoneBindingImpl;
import com.telredor.radio.databinding.FragmentMainBindingImpl;
import com.telredor.radio.databinding.FragmentMineBindingImpl;
import com.telredor.radio.databinding.FragmentMyActivityBindingImpl;
import com.telredor.radio.databinding.FragmentMyFollowBindingImpl;
import com.telredor.radio.databinding.FragmentPayBindingImpl;
import com.telredor.radio.databinding.FragmentPayRecordBindingImpl;
import com.telredor.radio.databinding.FragmentPayStateBindingImpl;
import com.telredor.radio.databinding.FragmentPhoneEditBindingImpl;
import com.telredor.radio.databinding.FragmentPhoneEditNoPwdBindingImpl;
import com.telredor.radio.databinding.FragmentPlanBindingImpl;
import com.telredor.radio.databinding.FragmentPlayingBindingImpl;
import com.telredor.radio.databinding.FragmentProgramListBindingImpl;
import com.telredor.radio.databinding.FragmentPwdEditBindingImpl;
import com.telredor.radio.databinding.FragmentRecordBindingImpl;
import com.telredor.radio.databinding.FragmentRecordTabBindingImpl;
import com.telredor.radio.databinding.FragmentRecycleviewBindingImpl;
import com.telredor.radio.databinding.FragmentRegisteShopInfoBindingImpl;
import com.telredor.radio.databinding.FragmentRegisteStepTwoBindingImpl;
import com.telredor.radio.databinding.FragmentRemoteControlBindingImpl;
import com.telredor.radio.databinding.FragmentScoreBindingImpl;
import com.telredor.radio.databinding.FragmentSearchBindingImpl;
import com.telredor.radio.databinding.FragmentSelectIndustryBindingImpl;
import com.telredor.radio.databinding.FragmentSelectIndustryChildNewBindingImpl;
import com.telredor.radio.databinding.FragmentSelectIndustryNewBindingImpl;
import com.telredor.radio.databinding.FragmentSetBindingImpl;
import com.telredor.radio.databinding.FragmentSetEditBindingImpl;
import com.telredor.radio.databinding.FragmentSetEditUnameBindingImpl;
import com.telredor.radio.databinding.FragmentSetNetworkBindingImpl;
import com.telredor.radio.databinding.FragmentSetPlayBindingImpl;
import com.telredor.radio.databinding.FragmentSettingBindingImpl;
import com.telredor.radio.databinding.FragmentTestBindingImpl;
import com.telredor.radio.databinding.FragmentUserTypeInfoBindingImpl;
import com.telredor.radio.databinding.FragmentVersionUpdateBindingImpl;
import com.telredor.radio.databinding.FragmentVoiceCallWaitingBindingImpl;
import com.telredor.radio.databinding.FragmentWebviewBindingImpl;
import com.telredor.radio.databinding.IncludeTitleBarBindingImpl;
import com.telredor.radio.databinding.IncludeTitleBarFrameworkBindingImpl;
import com.telredor.radio.databinding.ItemAllGenreBindingImpl;
import com.telredor.radio.databinding.ItemBrandsBindingImpl;
import com.telredor.radio.databinding.ItemChangeIndustryChildListBindingImpl;
import com.telredor.radio.databinding.ItemChangeIndustryListBindingImpl;
import com.telredor.radio.databinding.ItemCleanCachePlanBindingImpl;
import com.telredor.radio.databinding.ItemCollectLayoutBindingImpl;
import com.telredor.radio.databinding.ItemCollectProgramLayoutBindingImpl;
import com.telredor.radio.databinding.ItemDjBindingImpl;
import com.telredor.radio.databinding.ItemDjbrandsBindingImpl;
import com.telredor.radio.databinding.ItemDotTabBindingImpl;
import com.telredor.radio.databinding.ItemFollowBrandsBindingImpl;
import com.telredor.radio.databinding.ItemFollowDjBindingImpl;
import com.telredor.radio.databinding.ItemFollowGenreBindingImpl;
import com.telredor.radio.databinding.ItemFollowIndustryBindingImpl;
import com.telredor.radio.databinding.ItemGenreListBindingImpl;
import com.telredor.radio.databinding.ItemHotGenreBindingImpl;
import com.telredor.radio.databinding.ItemIndustryChildrenLayoutBindingImpl;
import com.telredor.radio.databinding.ItemIndustryParentLayoutBindingImpl;
import com.telredor.radio.databinding.ItemIndustrySelectNewLayoutBindingImpl;
import com.telredor.radio.databinding.ItemLayoutIndustryBindingImpl;
import com.telredor.radio.databinding.ItemLayoutIndustryChildBindingImpl;
import com.telredor.radio.databinding.ItemLayoutLabelNormalBindingImpl;
import com.telredor.radio.databinding.ItemLayoutLabelSelectBindingImpl;
import com.telredor.radio.databinding.ItemLayoutLavaMsgBindingImpl;
import com.telredor.radio.databinding.ItemMinePlanBindingImpl;
import com.telredor.radio.databinding.ItemMineVoiceCallWaitingBindingImpl;
import com.telredor.radio.databinding.ItemPlanDowningBindingImpl;
import com.telredor.radio.databinding.ItemPlayerListLayoutBindingImpl;
import com.telredor.radio.databinding.ItemPlayingPlayingLayoutBindingImpl;
import com.telredor.radio.databinding.ItemRadioBindingImpl;
import com.telredor.radio.databinding.ItemRecordLayoutBindingImpl;
import com.telredor.radio.databinding.ItemSelectIndustyChildBindingImpl;
import com.telredor.radio.databinding.ItemUserDownLayoutBindingImpl;
import com.telredor.radio.databinding.ItemUserDowningBindingImpl;
import com.telredor.radio.databinding.LayoutBrandDetailContentBindingImpl;
import com.telredor.radio.databinding.LayoutBrandfragmentHeaderBindingImpl;
import com.telredor.radio.databinding.LayoutDialogAdBindingImpl;
import com.telredor.radio.databinding.LayoutDialogAgreementBindingImpl;
import com.telredor.radio.databinding.LayoutDialogBindingImpl;
import com.telredor.radio.databinding.LayoutDialogDescBindingImpl;
import com.telredor.radio.databinding.LayoutDialogDownloadBindingImpl;
import com.telredor.radio.databinding.LayoutDialogDownloadMusicBindingImpl;
import com.telredor.radio.databinding.LayoutDialogScoreBindingImpl;
import com.telredor.radio.databinding.LayoutDialogSwitchIndustryBindingImpl;
import com.telredor.radio.databinding.LayoutDownCompletePopupBindingImpl;
import com.telredor.radio.databinding.LayoutEmptyHomeBindingImpl;
import com.telredor.radio.databinding.LayoutEmptyViewBindingImpl;
import com.telredor.radio.databinding.LayoutInputWifiPasswordBindingImpl;
import com.telredor.radio.databinding.LayoutLikepopupwindowBindingImpl;
import com.telredor.radio.databinding.LayoutNextsencePopupBindingImpl;
import com.telredor.radio.databinding.LayoutPwdEdittextBindingImpl;
import com.telredor.radio.databinding.LayoutViptimeoutDialogBindingImpl;
import com.telredor.radio.databinding.NetWorkErrorEmptyBindingImpl;
import com.telredor.radio.databinding.PopChannelListBindingImpl;
import com.telredor.radio.databinding.PopClockCloseBindingImpl;
import com.telredor.radio.databinding.PopCollectFolderOprateBindingImpl;
import com.telredor.radio.databinding.PopCollectProgramToFolderBindingImpl;
import com.telredor.radio.databinding.PopCreateCollectFolderBindingImpl;
import com.telredor.radio.databinding.PopDeleteProgramBindingImpl;
import com.telredor.radio.databinding.PopHardwareControlBindingImpl;
import com.telredor.radio.databinding.PopShareProgramOprateBindingImpl;
import com.telredor.radio.databinding.VsFragmentCollectBindingImpl;
import com.telredor.radio.databinding.VsFragmentDownBindingImpl;
import com.telredor.radio.databinding.VsFragmentFollowListBindingImpl;
import com.telredor.radio.databinding.VsFragmentQianqianDetailBindingImpl;
import com.telredor.radio.databinding.VsFragmentRecordBindingImpl;
import com.telredor.radio.databinding.VsItemDjBindingImpl;
import com.telredor.radio.databinding.VsItemUserCollectBindingImpl;
import com.telredor.radio.databinding.VsMoreFragmentRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields and reads only static tables, so every instance answers every call
 * in the same way. Any number of instances can be created, for example one per call to
 * collectDependencies in another mapper, and they do not affect one another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 158 with no gap and no zero. Zero is left out because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads any value not above 0
   * as "not one of this module's layouts". The ids follow the sorted order of the layout names.
   * getDataBinder splits them into blocks of fifty, so renumbering a constant can move its case
   * into a different helper method, and the case has to move with it.
   */
  private static final int LAYOUT_ACTIVITYADLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCAPTURE2 = 2;

  private static final int LAYOUT_ACTIVITYCONNDEVICEWIFI = 3;

  private static final int LAYOUT_ACTIVITYFINDDEVICE = 4;

  private static final int LAYOUT_ACTIVITYFRAMEWORK = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSELECTOUTWIFI = 7;

  private static final int LAYOUT_ACTIVITYSELECTWIFICONN = 8;

  private static final int LAYOUT_ACTIVITYSINGLEFRAGMENT = 9;

  private static final int LAYOUT_ACTIVITYSPLASHLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYUPGRADE = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  private static final int LAYOUT_BACKDOOR = 13;

  private static final int LAYOUT_FRAGMENTACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTACCOUTINFO = 15;

  private static final int LAYOUT_FRAGMENTADDRESSEDIT = 16;

  private static final int LAYOUT_FRAGMENTALLGENRELIST = 17;

  private static final int LAYOUT_FRAGMENTBRANDDETAIL = 18;

  private static final int LAYOUT_FRAGMENTBRANDVS = 19;

  private static final int LAYOUT_FRAGMENTBRANDS = 20;

  private static final int LAYOUT_FRAGMENTBRANDSV3 = 21;

  private static final int LAYOUT_FRAGMENTCHANGEDINDUSTRYLIST = 22;

  private static final int LAYOUT_FRAGMENTCLEANCACHE = 23;

  private static final int LAYOUT_FRAGMENTCOLLECT = 24;

  private static final int LAYOUT_FRAGMENTCOLLECTDETAIL = 25;

  private static final int LAYOUT_FRAGMENTDEVICEMQTTCONN = 26;

  private static final int LAYOUT_FRAGMENTDEVICEVOLUME = 27;

  private static final int LAYOUT_FRAGMENTDJBRANDSLIST = 28;

  private static final int LAYOUT_FRAGMENTDJDETAIL = 29;

  private static final int LAYOUT_FRAGMENTDJPROGRAMLIST = 30;

  private static final int LAYOUT_FRAGMENTDOWN = 31;

  private static final int LAYOUT_FRAGMENTDOWNMANAGER = 32;

  private static final int LAYOUT_FRAGMENTDOWNING = 33;

  private static final int LAYOUT_FRAGMENTENERGY = 34;

  private static final int LAYOUT_FRAGMENTEXPLORE = 35;

  private static final int LAYOUT_FRAGMENTEXPOLOREHOT = 36;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 37;

  private static final int LAYOUT_FRAGMENTFINDPWDONE = 38;

  private static final int LAYOUT_FRAGMENTFINDPWDTHREE = 39;

  private static final int LAYOUT_FRAGMENTFINDPWDTWO = 40;

  private static final int LAYOUT_FRAGMENTFOLLOWLIST = 41;

  private static final int LAYOUT_FRAGMENTGENRELIST = 42;

  private static final int LAYOUT_FRAGMENTHARDNET = 43;

  private static final int LAYOUT_FRAGMENTHARDWARE = 44;

  private static final int LAYOUT_FRAGMENTINDUSTRYDETAIL = 45;

  private static final int LAYOUT_FRAGMENTINDUSTRYSELECT = 46;

  private static final int LAYOUT_FRAGMENTINDUSTRYTHREELEVELFRAGMENT = 47;

  private static final int LAYOUT_FRAGMENTLABELLIST = 48;

  private static final int LAYOUT_FRAGMENTLAVAMSG = 49;

  /**
   * Last id handled by internalGetViewDataBinding0: (50 - 1) / 50 = 49 / 50 = 0 in integer
   * division, so id 50 still falls in the first block.
   */
  private static final int LAYOUT_FRAGMENTLAVAMSGINFO = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so fragment_login and every id up to 100 are
   * built in internalGetViewDataBinding1, not in the first helper.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 51;

  private static final int LAYOUT_FRAGMENTLOGINBINDINGPHONE = 52;

  private static final int LAYOUT_FRAGMENTMAIN = 53;

  private static final int LAYOUT_FRAGMENTMINE = 54;

  private static final int LAYOUT_FRAGMENTMYACTIVITY = 55;

  private static final int LAYOUT_FRAGMENTMYFOLLOW = 56;

  private static final int LAYOUT_FRAGMENTPAY = 57;

  private static final int LAYOUT_FRAGMENTPAYRECORD = 58;

  private static final int LAYOUT_FRAGMENTPAYSTATE = 59;

  private static final int LAYOUT_FRAGMENTPHONEEDIT = 60;

  private static final int LAYOUT_FRAGMENTPHONEEDITNOPWD = 61;

  private static final int LAYOUT_FRAGMENTPLAN = 62;

  private static final int LAYOUT_FRAGMENTPLAYING = 63;

  private static final int LAYOUT_FRAGMENTPROGRAMLIST = 64;

  private static final int LAYOUT_FRAGMENTPWDEDIT = 65;

  private static final int LAYOUT_FRAGMENTRECORD = 66;

  private static final int LAYOUT_FRAGMENTRECORDTAB = 67;

  private static final int LAYOUT_FRAGMENTRECYCLEVIEW = 68;

  private static final int LAYOUT_FRAGMENTREGISTESHOPINFO = 69;

  private static final int LAYOUT_FRAGMENTREGISTESTEPTWO = 70;

  private static final int LAYOUT_FRAGMENTREMOTECONTROL = 71;

  private static final int LAYOUT_FRAGMENTSCORE = 72;

  private static final int LAYOUT_FRAGMENTSEARCH = 73;

  private static final int LAYOUT_FRAGMENTSELECTINDUSTRY = 74;

  private static final int LAYOUT_FRAGMENTSELECTINDUSTRYCHILDNEW = 75;

  private static final int LAYOUT_FRAGMENTSELECTINDUSTRYNEW = 76;

  private static final int LAYOUT_FRAGMENTSET = 77;

  private static final int LAYOUT_FRAGMENTSETEDIT = 78;

  private static final int LAYOUT_FRAGMENTSETEDITUNAME = 79;

  private static final int LAYOUT_FRAGMENTSETNETWORK = 80;

  private static final int LAYOUT_FRAGMENTSETPLAY = 81;

  private static final int LAYOUT_FRAGMENTSETTING = 82;

  private static final int LAYOUT_FRAGMENTTEST = 83;

  private static final int LAYOUT_FRAGMENTUSERTYPEINFO = 84;

  private static final int LAYOUT_FRAGMENTVERSIONUPDATE = 85;

  private static final int LAYOUT_FRAGMENTVOICECALLWAITING = 86;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 87;

  private static final int LAYOUT_INCLUDETITLEBAR = 88;

  private static final int LAYOUT_INCLUDETITLEBARFRAMEWORK = 89;

  private static final int LAYOUT_ITEMALLGENRE = 90;

  private static final int LAYOUT_ITEMBRANDS = 91;

  private static final int LAYOUT_ITEMCHANGEINDUSTRYCHILDLIST = 92;

  private static final int LAYOUT_ITEMCHANGEINDUSTRYLIST = 93;

  private static final int LAYOUT_ITEMCLEANCACHEPLAN = 94;

  private static final int LAYOUT_ITEMCOLLECTLAYOUT = 95;

  private static final int LAYOUT_ITEMCOLLECTPROGRAMLAYOUT = 96;

  private static final int LAYOUT_ITEMDJ = 97;

  private static final int LAYOUT_ITEMDJBRANDS = 98;

  private static final int LAYOUT_ITEMDOTTAB = 99;

  /**
   * Id 100 ends the second block, because (100 - 1) / 50 = 99 / 50 = 1. Its case is the last one
   * in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMFOLLOWBRANDS = 100;

  /**
   * Id 101 starts the third block: (101 - 1) / 50 = 2, so item_follow_dj is the first case in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMFOLLOWDJ = 101;

  private static final int LAYOUT_ITEMFOLLOWGENRE = 102;

  private static final int LAYOUT_ITEMFOLLOWINDUSTRY = 103;

  private static final int LAYOUT_ITEMGENRELIST = 104;

  private static final int LAYOUT_ITEMHOTGENRE = 105;

  private static final int LAYOUT_ITEMINDUSTRYCHILDRENLAYOUT = 106;

  private static final int LAYOUT_ITEMINDUSTRYPARENTLAYOUT = 107;

  private static final int LAYOUT_ITEMINDUSTRYSELECTNEWLAYOUT = 108;

  private static final int LAYOUT_ITEMLAYOUTINDUSTRY = 109;

  private static final int LAYOUT_ITEMLAYOUTINDUSTRYCHILD = 110;

  private static final int LAYOUT_ITEMLAYOUTLABELNORMAL = 111;

  private static final int LAYOUT_ITEMLAYOUTLABELSELECT = 112;

  private static final int LAYOUT_ITEMLAYOUTLAVAMSG = 113;

  private static final int LAYOUT_ITEMMINEPLAN = 114;

  private static final int LAYOUT_ITEMMINEVOICECALLWAITING = 115;

  private static final int LAYOUT_ITEMPLANDOWNING = 116;

  private static final int LAYOUT_ITEMPLAYERLISTLAYOUT = 117;

  private static final int LAYOUT_ITEMPLAYINGPLAYINGLAYOUT = 118;

  private static final int LAYOUT_ITEMRADIO = 119;

  private static final int LAYOUT_ITEMRECORDLAYOUT = 120;

  /**
   * Id 121 is the last of a plain run. The two constants after it are declared in the opposite
   * order to their values.
   */
  private static final int LAYOUT_ITEMSELECTINDUSTYCHILD = 121;

  /**
   * Declared before LAYOUT_ITEMUSERDOWNLAYOUT but numbered one higher, matching the name order
   * where item_user_down_layout sorts before item_user_downing. Only the value counts for lookup
   * and dispatch, so the order of declaration has no effect.
   */
  private static final int LAYOUT_ITEMUSERDOWNING = 123;

  /**
   * Value 122 sits between 121 and 123 even though it is declared after 123. Both ids fall in
   * block (122 - 1) / 50 = 2 and (123 - 1) / 50 = 2, so both are built by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMUSERDOWNLAYOUT = 122;

  private static final int LAYOUT_LAYOUTBRANDDETAILCONTENT = 124;

  private static final int LAYOUT_LAYOUTBRANDFRAGMENTHEADER = 125;

  private static final int LAYOUT_LAYOUTDIALOG = 126;

  private static final int LAYOUT_LAYOUTDIALOGAD = 127;

  private static final int LAYOUT_LAYOUTDIALOGAGREEMENT = 128;

  private static final int LAYOUT_LAYOUTDIALOGDESC = 129;

  private static final int LAYOUT_LAYOUTDIALOGDOWNLOAD = 130;

  private static final int LAYOUT_LAYOUTDIALOGDOWNLOADMUSIC = 131;

  private static final int LAYOUT_LAYOUTDIALOGSCORE = 132;

  private static final int LAYOUT_LAYOUTDIALOGSWITCHINDUSTRY = 133;

  private static final int LAYOUT_LAYOUTDOWNCOMPLETEPOPUP = 134;

  private static final int LAYOUT_LAYOUTEMPTYHOME = 135;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 136;

  private static final int LAYOUT_LAYOUTINPUTWIFIPASSWORD = 137;

  private static final int LAYOUT_LAYOUTLIKEPOPUPWINDOW = 138;

  private static final int LAYOUT_LAYOUTNEXTSENCEPOPUP = 139;

  private static final int LAYOUT_LAYOUTPWDEDITTEXT = 140;

  private static final int LAYOUT_LAYOUTVIPTIMEOUTDIALOG = 141;

  private static final int LAYOUT_NETWORKERROREMPTY = 142;

  private static final int LAYOUT_POPCHANNELLIST = 143;

  private static final int LAYOUT_POPCLOCKCLOSE = 144;

  private static final int LAYOUT_POPCOLLECTFOLDEROPRATE = 145;

  private static final int LAYOUT_POPCOLLECTPROGRAMTOFOLDER = 146;

  private static final int LAYOUT_POPCREATECOLLECTFOLDER = 147;

  private static final int LAYOUT_POPDELETEPROGRAM = 148;

  private static final int LAYOUT_POPHARDWARECONTROL = 149;

  /**
   * Id 150 is the last of the third block: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_POPSHAREPROGRAMOPRATE = 150;

  /**
   * Id 151 opens the fourth block: (151 - 1) / 50 = 3, which sends it to
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_VSFRAGMENTCOLLECT = 151;

  private static final int LAYOUT_VSFRAGMENTDOWN = 152;

  private static final int LAYOUT_VSFRAGMENTFOLLOWLIST = 153;

  private static final int LAYOUT_VSFRAGMENTQIANQIANDETAIL = 154;

  private static final int LAYOUT_VSFRAGMENTRECORD = 155;

  private static final int LAYOUT_VSITEMDJ = 156;

  private static final int LAYOUT_VSITEMUSERCOLLECT = 157;

  /**
   * Highest internal id. It equals the initial capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and to
   * the HashMap in InnerLayoutIdLookup, one slot per layout. (158 - 1) / 50 = 3, so no id here
   * needs a fifth block.
   */
  private static final int LAYOUT_VSMOREFRAGMENTRECORD = 158;

  /**
   * Keyed by R.layout value, holding internal ids. SparseIntArray keeps its keys sorted and finds
   * them by binary search, and get returns 0 for an absent key. That is why the internal ids start
   * at 1. A capacity of 158 fits the 158 put calls below without the arrays having to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(158);

  static {
    // Runs once, during class initialization, before any method of this class can read the table.
    // Each of the 158 internal ids is put exactly once. A layout given a constant and a case but
    // left out of this block is never reached: get returns 0, and getDataBinder returns null with
    // no error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_layout, LAYOUT_ACTIVITYADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture2, LAYOUT_ACTIVITYCAPTURE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conn_device_wifi, LAYOUT_ACTIVITYCONNDEVICEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_device, LAYOUT_ACTIVITYFINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_framework, LAYOUT_ACTIVITYFRAMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_out_wifi, LAYOUT_ACTIVITYSELECTOUTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_wifi_conn, LAYOUT_ACTIVITYSELECTWIFICONN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_fragment, LAYOUT_ACTIVITYSINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_layout, LAYOUT_ACTIVITYSPLASHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    // The key is whatever value R.layout.backdoor holds. This mapper only needs that value to
    // differ from every other key here, since a repeated key would overwrite the earlier entry and
    // strand one internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backdoor, LAYOUT_BACKDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accout_info, LAYOUT_FRAGMENTACCOUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_genre_list, LAYOUT_FRAGMENTALLGENRELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_detail, LAYOUT_FRAGMENTBRANDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_vs, LAYOUT_FRAGMENTBRANDVS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands, LAYOUT_FRAGMENTBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_v3, LAYOUT_FRAGMENTBRANDSV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_changed_industry_list, LAYOUT_FRAGMENTCHANGEDINDUSTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_cache, LAYOUT_FRAGMENTCLEANCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_detail, LAYOUT_FRAGMENTCOLLECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_mqtt_conn, LAYOUT_FRAGMENTDEVICEMQTTCONN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_volume, LAYOUT_FRAGMENTDEVICEVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dj_brands_list, LAYOUT_FRAGMENTDJBRANDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dj_detail, LAYOUT_FRAGMENTDJDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dj_program_list, LAYOUT_FRAGMENTDJPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_down, LAYOUT_FRAGMENTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_down_manager, LAYOUT_FRAGMENTDOWNMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downing, LAYOUT_FRAGMENTDOWNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy, LAYOUT_FRAGMENTENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expolore_hot, LAYOUT_FRAGMENTEXPOLOREHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_pwd_one, LAYOUT_FRAGMENTFINDPWDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_pwd_three, LAYOUT_FRAGMENTFINDPWDTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_pwd_two, LAYOUT_FRAGMENTFINDPWDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_list, LAYOUT_FRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genre_list, LAYOUT_FRAGMENTGENRELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hard_net, LAYOUT_FRAGMENTHARDNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hardware, LAYOUT_FRAGMENTHARDWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industry_detail, LAYOUT_FRAGMENTINDUSTRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industry_select, LAYOUT_FRAGMENTINDUSTRYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industry_three_level_fragment, LAYOUT_FRAGMENTINDUSTRYTHREELEVELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_list, LAYOUT_FRAGMENTLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lava_msg, LAYOUT_FRAGMENTLAVAMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lava_msg_info, LAYOUT_FRAGMENTLAVAMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_binding_phone, LAYOUT_FRAGMENTLOGINBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activity, LAYOUT_FRAGMENTMYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_follow, LAYOUT_FRAGMENTMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_record, LAYOUT_FRAGMENTPAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_state, LAYOUT_FRAGMENTPAYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_edit, LAYOUT_FRAGMENTPHONEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_edit_no_pwd, LAYOUT_FRAGMENTPHONEEDITNOPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan, LAYOUT_FRAGMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playing, LAYOUT_FRAGMENTPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_list, LAYOUT_FRAGMENTPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pwd_edit, LAYOUT_FRAGMENTPWDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_tab, LAYOUT_FRAGMENTRECORDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycleview, LAYOUT_FRAGMENTRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registe_shop_info, LAYOUT_FRAGMENTREGISTESHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registe_step_two, LAYOUT_FRAGMENTREGISTESTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_control, LAYOUT_FRAGMENTREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score, LAYOUT_FRAGMENTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_industry, LAYOUT_FRAGMENTSELECTINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_industry_child_new, LAYOUT_FRAGMENTSELECTINDUSTRYCHILDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_industry_new, LAYOUT_FRAGMENTSELECTINDUSTRYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_edit, LAYOUT_FRAGMENTSETEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_edit_uname, LAYOUT_FRAGMENTSETEDITUNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_network, LAYOUT_FRAGMENTSETNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_play, LAYOUT_FRAGMENTSETPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_type_info, LAYOUT_FRAGMENTUSERTYPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_version_update, LAYOUT_FRAGMENTVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_call_waiting, LAYOUT_FRAGMENTVOICECALLWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_framework, LAYOUT_INCLUDETITLEBARFRAMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_genre, LAYOUT_ITEMALLGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brands, LAYOUT_ITEMBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_industry_child_list, LAYOUT_ITEMCHANGEINDUSTRYCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_industry_list, LAYOUT_ITEMCHANGEINDUSTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_cache_plan, LAYOUT_ITEMCLEANCACHEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect_layout, LAYOUT_ITEMCOLLECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect_program_layout, LAYOUT_ITEMCOLLECTPROGRAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dj, LAYOUT_ITEMDJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_djbrands, LAYOUT_ITEMDJBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dot_tab, LAYOUT_ITEMDOTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_brands, LAYOUT_ITEMFOLLOWBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_dj, LAYOUT_ITEMFOLLOWDJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_genre, LAYOUT_ITEMFOLLOWGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_industry, LAYOUT_ITEMFOLLOWINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre_list, LAYOUT_ITEMGENRELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_genre, LAYOUT_ITEMHOTGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_children_layout, LAYOUT_ITEMINDUSTRYCHILDRENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_parent_layout, LAYOUT_ITEMINDUSTRYPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industry_select_new_layout, LAYOUT_ITEMINDUSTRYSELECTNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_industry, LAYOUT_ITEMLAYOUTINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_industry_child, LAYOUT_ITEMLAYOUTINDUSTRYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_label_normal, LAYOUT_ITEMLAYOUTLABELNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_label_select, LAYOUT_ITEMLAYOUTLABELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_lava_msg, LAYOUT_ITEMLAYOUTLAVAMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_plan, LAYOUT_ITEMMINEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_voice_call_waiting, LAYOUT_ITEMMINEVOICECALLWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_downing, LAYOUT_ITEMPLANDOWNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_list_layout, LAYOUT_ITEMPLAYERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playing_playing_layout, LAYOUT_ITEMPLAYINGPLAYINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, LAYOUT_ITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_layout, LAYOUT_ITEMRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_industy_child, LAYOUT_ITEMSELECTINDUSTYCHILD);
    // Put in name order, item_user_down_layout with 122 and then item_user_downing with 123.
    // Insertion order in a SparseIntArray has no effect on lookup, because keys are sorted on
    // insert.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_down_layout, LAYOUT_ITEMUSERDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_downing, LAYOUT_ITEMUSERDOWNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brand_detail_content, LAYOUT_LAYOUTBRANDDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brandfragment_header, LAYOUT_LAYOUTBRANDFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_ad, LAYOUT_LAYOUTDIALOGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_agreement, LAYOUT_LAYOUTDIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_desc, LAYOUT_LAYOUTDIALOGDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_download, LAYOUT_LAYOUTDIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_download_music, LAYOUT_LAYOUTDIALOGDOWNLOADMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_score, LAYOUT_LAYOUTDIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_switch_industry, LAYOUT_LAYOUTDIALOGSWITCHINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_down_complete_popup, LAYOUT_LAYOUTDOWNCOMPLETEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_home, LAYOUT_LAYOUTEMPTYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_wifi_password, LAYOUT_LAYOUTINPUTWIFIPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_likepopupwindow, LAYOUT_LAYOUTLIKEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nextsence_popup, LAYOUT_LAYOUTNEXTSENCEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pwd_edittext, LAYOUT_LAYOUTPWDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_viptimeout_dialog, LAYOUT_LAYOUTVIPTIMEOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_work_error_empty, LAYOUT_NETWORKERROREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_channel_list, LAYOUT_POPCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_clock_close, LAYOUT_POPCLOCKCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_collect_folder_oprate, LAYOUT_POPCOLLECTFOLDEROPRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_collect_program_to_folder, LAYOUT_POPCOLLECTPROGRAMTOFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_create_collect_folder, LAYOUT_POPCREATECOLLECTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_delete_program, LAYOUT_POPDELETEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_hardware_control, LAYOUT_POPHARDWARECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share_program_oprate, LAYOUT_POPSHAREPROGRAMOPRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_fragment_collect, LAYOUT_VSFRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_fragment_down, LAYOUT_VSFRAGMENTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_fragment_follow_list, LAYOUT_VSFRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_fragment_qianqian_detail, LAYOUT_VSFRAGMENTQIANQIANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_fragment_record, LAYOUT_VSFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_item_dj, LAYOUT_VSITEMDJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_item_user_collect, LAYOUT_VSITEMUSERCOLLECT);
    // Final entry, internal id 158. After this block the table holds exactly 158 pairs, which
    // matches the capacity given at construction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vs_more_fragment_record, LAYOUT_VSMOREFRAGMENTRECORD);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the activity layouts, backdoor, and the fragment
   * layouts up to fragment_lava_msg_info. getDataBinder calls it only after checking that tag is
   * not null and that (id - 1) / 50 is 0. The method adds no checks of its own beyond each case's
   * tag comparison.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case constant is a compile-time int, which lets it serve as a switch label. Two
    // constants with the same value would not compile, which protects the rule that ids are
    // unique.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADLAYOUT: {
        // The string literal is the receiver of equals, so a tag of any type, such as an Integer
        // or a String with other text, compares false instead of throwing. Only this exact string,
        // for example "layout/activity_ad_layout_0", produces the binding.
        if ("layout/activity_ad_layout_0".equals(tag)) {
          // The component may be null. It is handed on unchanged, so whatever the BindingImpl
          // constructor does with it is decided there.
          return new ActivityAdLayoutBindingImpl(component, view);
        }
        // Reached when the root view carries a tag that does not match, for example a view
        // inflated from one layout but passed with another layout's id. String concatenation calls
        // toString on the tag, so the message shows the received value.
        throw new IllegalArgumentException("The tag for activity_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAPTURE2: {
        if ("layout/activity_capture2_0".equals(tag)) {
          return new ActivityCapture2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_capture2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNDEVICEWIFI: {
        if ("layout/activity_conn_device_wifi_0".equals(tag)) {
          return new ActivityConnDeviceWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conn_device_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDDEVICE: {
        if ("layout/activity_find_device_0".equals(tag)) {
          return new ActivityFindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAMEWORK: {
        if ("layout/activity_framework_0".equals(tag)) {
          return new ActivityFrameworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_framework is invalid. Received: " + tag);
      }
      // activity_main has internal id 6. (6 - 1) / 50 = 0 routes it here, and a tag other than
      // "layout/activity_main_0" throws at the next throw line.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTOUTWIFI: {
        if ("layout/activity_select_out_wifi_0".equals(tag)) {
          return new ActivitySelectOutWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_out_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTWIFICONN: {
        if ("layout/activity_select_wifi_conn_0".equals(tag)) {
          return new ActivitySelectWifiConnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_wifi_conn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEFRAGMENT: {
        if ("layout/activity_single_fragment_0".equals(tag)) {
          return new ActivitySingleFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHLAYOUT: {
        if ("layout/activity_splash_layout_0".equals(tag)) {
          return new ActivitySplashLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADE: {
        if ("layout/activity_upgrade_0".equals(tag)) {
          return new ActivityUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // backdoor is the only activity-range layout without an activity_ prefix. Its id 13 gives
      // (13 - 1) / 50 = 0, so it is handled in this first helper like its neighbours.
      case  LAYOUT_BACKDOOR: {
        if ("layout/backdoor_0".equals(tag)) {
          return new BackdoorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for backdoor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUTINFO: {
        if ("layout/fragment_accout_info_0".equals(tag)) {
          return new FragmentAccoutInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accout_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSEDIT: {
        if ("layout/fragment_address_edit_0".equals(tag)) {
          return new FragmentAddressEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLGENRELIST: {
        if ("layout/fragment_all_genre_list_0".equals(tag)) {
          return new FragmentAllGenreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_genre_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBRANDDETAIL: {
        if ("layout/fragment_brand_detail_0".equals(tag)) {
          return new FragmentBrandDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBRANDVS: {
        if ("layout/fragment_brand_vs_0".equals(tag)) {
          return new FragmentBrandVsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_vs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBRANDS: {
        if ("layout/fragment_brands_0".equals(tag)) {
          return new FragmentBrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands is invalid. Received: " + tag);
      }
      // fragment_brands_v3 is id 21. The tag it expects keeps the v3 part as written:
      // "layout/fragment_brands_v3_0".
      case  LAYOUT_FRAGMENTBRANDSV3: {
        if ("layout/fragment_brands_v3_0".equals(tag)) {
          return new FragmentBrandsV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEDINDUSTRYLIST: {
        if ("layout/fragment_changed_industry_list_0".equals(tag)) {
          return new FragmentChangedIndustryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_changed_industry_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLEANCACHE: {
        if ("layout/fragment_clean_cache_0".equals(tag)) {
          return new FragmentCleanCacheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clean_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECT: {
        if ("layout/fragment_collect_0".equals(tag)) {
          return new FragmentCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTDETAIL: {
        if ("layout/fragment_collect_detail_0".equals(tag)) {
          return new FragmentCollectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMQTTCONN: {
        if ("layout/fragment_device_mqtt_conn_0".equals(tag)) {
          return new FragmentDeviceMqttConnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_mqtt_conn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEVOLUME: {
        if ("layout/fragment_device_volume_0".equals(tag)) {
          return new FragmentDeviceVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDJBRANDSLIST: {
        if ("layout/fragment_dj_brands_list_0".equals(tag)) {
          return new FragmentDjBrandsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dj_brands_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDJDETAIL: {
        if ("layout/fragment_dj_detail_0".equals(tag)) {
          return new FragmentDjDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dj_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDJPROGRAMLIST: {
        if ("layout/fragment_dj_program_list_0".equals(tag)) {
          return new FragmentDjProgramListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dj_program_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWN: {
        if ("layout/fragment_down_0".equals(tag)) {
          return new FragmentDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_down is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNMANAGER: {
        if ("layout/fragment_down_manager_0".equals(tag)) {
          return new FragmentDownManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_down_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNING: {
        if ("layout/fragment_downing_0".equals(tag)) {
          return new FragmentDowningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_downing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENERGY: {
        if ("layout/fragment_energy_0".equals(tag)) {
          return new FragmentEnergyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_energy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORE: {
        if ("layout/fragment_explore_0".equals(tag)) {
          return new FragmentExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      // The name is spelled "expolore" here, in the constant, the tag string and the class name.
      // The three spellings have to stay identical, or the comparison fails and this case throws.
      case  LAYOUT_FRAGMENTEXPOLOREHOT: {
        if ("layout/fragment_expolore_hot_0".equals(tag)) {
          return new FragmentExpoloreHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expolore_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDPWDONE: {
        if ("layout/fragment_find_pwd_one_0".equals(tag)) {
          return new FragmentFindPwdOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_pwd_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDPWDTHREE: {
        if ("layout/fragment_find_pwd_three_0".equals(tag)) {
          return new FragmentFindPwdThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_pwd_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDPWDTWO: {
        if ("layout/fragment_find_pwd_two_0".equals(tag)) {
          return new FragmentFindPwdTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_pwd_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWLIST: {
        if ("layout/fragment_follow_list_0".equals(tag)) {
          return new FragmentFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENRELIST: {
        if ("layout/fragment_genre_list_0".equals(tag)) {
          return new FragmentGenreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_genre_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHARDNET: {
        if ("layout/fragment_hard_net_0".equals(tag)) {
          return new FragmentHardNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hard_net is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHARDWARE: {
        if ("layout/fragment_hardware_0".equals(tag)) {
          return new FragmentHardwareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hardware is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDUSTRYDETAIL: {
        if ("layout/fragment_industry_detail_0".equals(tag)) {
          return new FragmentIndustryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industry_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDUSTRYSELECT: {
        if ("layout/fragment_industry_select_0".equals(tag)) {
          return new FragmentIndustrySelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industry_select is invalid. Received: " + tag);
      }
      // Id 47. The whole layout name, including its trailing "_fragment", is part of the expected
      // tag, so a shortened tag would be rejected.
      case  LAYOUT_FRAGMENTINDUSTRYTHREELEVELFRAGMENT: {
        if ("layout/fragment_industry_three_level_fragment_0".equals(tag)) {
          return new FragmentIndustryThreeLevelFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industry_three_level_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABELLIST: {
        if ("layout/fragment_label_list_0".equals(tag)) {
          return new FragmentLabelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAVAMSG: {
        if ("layout/fragment_lava_msg_0".equals(tag)) {
          return new FragmentLavaMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lava_msg is invalid. Received: " + tag);
      }
      // Last case of this helper, id 50. The next id, 51, belongs to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTLAVAMSGINFO: {
        if ("layout/fragment_lava_msg_info_0".equals(tag)) {
          return new FragmentLavaMsgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lava_msg_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. Because getDataBinder routes by (id - 1) / 50, that
    // happens only if a caller inside this class passes a mismatched id.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, from fragment_login through item_follow_brands. It
   * uses the same rule as the first helper: an exact tag string match builds the binding, and any
   * other non-null tag throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case in this block: (51 - 1) / 50 = 1 is the quotient that selected this
      // helper.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // The layout name contains the word "binding", and the generated class name repeats it:
      // FragmentLoginBindingPhoneBindingImpl. The tag still follows the usual pattern,
      // "layout/fragment_login_binding_phone_0".
      case  LAYOUT_FRAGMENTLOGINBINDINGPHONE: {
        if ("layout/fragment_login_binding_phone_0".equals(tag)) {
          return new FragmentLoginBindingPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_binding_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYACTIVITY: {
        if ("layout/fragment_my_activity_0".equals(tag)) {
          return new FragmentMyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFOLLOW: {
        if ("layout/fragment_my_follow_0".equals(tag)) {
          return new FragmentMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow is invalid. Received: " + tag);
      }
      // fragment_pay, id 57, is the shortest name in this block. Its tag "layout/fragment_pay_0"
      // must match exactly, so "layout/fragment_pay_record_0" comes here only through id 58's own
      // case.
      case  LAYOUT_FRAGMENTPAY: {
        if ("layout/fragment_pay_0".equals(tag)) {
          return new FragmentPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYRECORD: {
        if ("layout/fragment_pay_record_0".equals(tag)) {
          return new FragmentPayRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYSTATE: {
        if ("layout/fragment_pay_state_0".equals(tag)) {
          return new FragmentPayStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_state is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEEDIT: {
        if ("layout/fragment_phone_edit_0".equals(tag)) {
          return new FragmentPhoneEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEEDITNOPWD: {
        if ("layout/fragment_phone_edit_no_pwd_0".equals(tag)) {
          return new FragmentPhoneEditNoPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_edit_no_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAN: {
        if ("layout/fragment_plan_0".equals(tag)) {
          return new FragmentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYING: {
        if ("layout/fragment_playing_0".equals(tag)) {
          return new FragmentPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMLIST: {
        if ("layout/fragment_program_list_0".equals(tag)) {
          return new FragmentProgramListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPWDEDIT: {
        if ("layout/fragment_pwd_edit_0".equals(tag)) {
          return new FragmentPwdEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pwd_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORD: {
        if ("layout/fragment_record_0".equals(tag)) {
          return new FragmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDTAB: {
        if ("layout/fragment_record_tab_0".equals(tag)) {
          return new FragmentRecordTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECYCLEVIEW: {
        if ("layout/fragment_recycleview_0".equals(tag)) {
          return new FragmentRecycleviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycleview is invalid. Received: " + tag);
      }
      // "registe" is written this way in the constant, the tag and the class. Correcting one of
      // them alone would break the match between tag and case.
      case  LAYOUT_FRAGMENTREGISTESHOPINFO: {
        if ("layout/fragment_registe_shop_info_0".equals(tag)) {
          return new FragmentRegisteShopInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registe_shop_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTESTEPTWO: {
        if ("layout/fragment_registe_step_two_0".equals(tag)) {
          return new FragmentRegisteStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registe_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMOTECONTROL: {
        if ("layout/fragment_remote_control_0".equals(tag)) {
          return new FragmentRemoteControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCORE: {
        if ("layout/fragment_score_0".equals(tag)) {
          return new FragmentScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTINDUSTRY: {
        if ("layout/fragment_select_industry_0".equals(tag)) {
          return new FragmentSelectIndustryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_industry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTINDUSTRYCHILDNEW: {
        if ("layout/fragment_select_industry_child_new_0".equals(tag)) {
          return new FragmentSelectIndustryChildNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_industry_child_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTINDUSTRYNEW: {
        if ("layout/fragment_select_industry_new_0".equals(tag)) {
          return new FragmentSelectIndustryNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_industry_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSET: {
        if ("layout/fragment_set_0".equals(tag)) {
          return new FragmentSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETEDIT: {
        if ("layout/fragment_set_edit_0".equals(tag)) {
          return new FragmentSetEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETEDITUNAME: {
        if ("layout/fragment_set_edit_uname_0".equals(tag)) {
          return new FragmentSetEditUnameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_edit_uname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETNETWORK: {
        if ("layout/fragment_set_network_0".equals(tag)) {
          return new FragmentSetNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_network is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPLAY: {
        if ("layout/fragment_set_play_0".equals(tag)) {
          return new FragmentSetPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      // fragment_test is id 83, and (83 - 1) / 50 = 82 / 50 = 1 selects this helper.
      case  LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERTYPEINFO: {
        if ("layout/fragment_user_type_info_0".equals(tag)) {
          return new FragmentUserTypeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_type_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERSIONUPDATE: {
        if ("layout/fragment_version_update_0".equals(tag)) {
          return new FragmentVersionUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_version_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOICECALLWAITING: {
        if ("layout/fragment_voice_call_waiting_0".equals(tag)) {
          return new FragmentVoiceCallWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_call_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // include_title_bar, id 88, is matched like any other layout. A view inflated from it must
      // carry "layout/include_title_bar_0", or this case throws.
      case  LAYOUT_INCLUDETITLEBAR: {
        if ("layout/include_title_bar_0".equals(tag)) {
          return new IncludeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLEBARFRAMEWORK: {
        if ("layout/include_title_bar_framework_0".equals(tag)) {
          return new IncludeTitleBarFrameworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_bar_framework is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLGENRE: {
        if ("layout/item_all_genre_0".equals(tag)) {
          return new ItemAllGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDS: {
        if ("layout/item_brands_0".equals(tag)) {
          return new ItemBrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brands is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEINDUSTRYCHILDLIST: {
        if ("layout/item_change_industry_child_list_0".equals(tag)) {
          return new ItemChangeIndustryChildListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_industry_child_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEINDUSTRYLIST: {
        if ("layout/item_change_industry_list_0".equals(tag)) {
          return new ItemChangeIndustryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_industry_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLEANCACHEPLAN: {
        if ("layout/item_clean_cache_plan_0".equals(tag)) {
          return new ItemCleanCachePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clean_cache_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTLAYOUT: {
        if ("layout/item_collect_layout_0".equals(tag)) {
          return new ItemCollectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTPROGRAMLAYOUT: {
        if ("layout/item_collect_program_layout_0".equals(tag)) {
          return new ItemCollectProgramLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_program_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDJ: {
        if ("layout/item_dj_0".equals(tag)) {
          return new ItemDjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dj is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDJBRANDS: {
        if ("layout/item_djbrands_0".equals(tag)) {
          return new ItemDjbrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_djbrands is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOTTAB: {
        if ("layout/item_dot_tab_0".equals(tag)) {
          return new ItemDotTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dot_tab is invalid. Received: " + tag);
      }
      // Last case here, id 100: (100 - 1) / 50 = 1. Id 101 moves to internalGetViewDataBinding2.
      case  LAYOUT_ITEMFOLLOWBRANDS: {
        if ("layout/item_follow_brands_0".equals(tag)) {
          return new ItemFollowBrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_brands is invalid. Received: " + tag);
      }
    }
    // Only ids outside 51 to 100 reach this line. getDataBinder never sends such ids here, so it
    // returns null without throwing.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150: the remaining item layouts, the layout_ and
   * net_work_ layouts, and the pop_ layouts. The tag rules and failure behaviour are the same as
   * in the other helpers.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2. This is the lowest id that reaches this helper.
      case  LAYOUT_ITEMFOLLOWDJ: {
        if ("layout/item_follow_dj_0".equals(tag)) {
          return new ItemFollowDjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_dj is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWGENRE: {
        if ("layout/item_follow_genre_0".equals(tag)) {
          return new ItemFollowGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWINDUSTRY: {
        if ("layout/item_follow_industry_0".equals(tag)) {
          return new ItemFollowIndustryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_industry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENRELIST: {
        if ("layout/item_genre_list_0".equals(tag)) {
          return new ItemGenreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genre_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTGENRE: {
        if ("layout/item_hot_genre_0".equals(tag)) {
          return new ItemHotGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDUSTRYCHILDRENLAYOUT: {
        if ("layout/item_industry_children_layout_0".equals(tag)) {
          return new ItemIndustryChildrenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_industry_children_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDUSTRYPARENTLAYOUT: {
        if ("layout/item_industry_parent_layout_0".equals(tag)) {
          return new ItemIndustryParentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_industry_parent_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDUSTRYSELECTNEWLAYOUT: {
        if ("layout/item_industry_select_new_layout_0".equals(tag)) {
          return new ItemIndustrySelectNewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_industry_select_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTINDUSTRY: {
        if ("layout/item_layout_industry_0".equals(tag)) {
          return new ItemLayoutIndustryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_industry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTINDUSTRYCHILD: {
        if ("layout/item_layout_industry_child_0".equals(tag)) {
          return new ItemLayoutIndustryChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_industry_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTLABELNORMAL: {
        if ("layout/item_layout_label_normal_0".equals(tag)) {
          return new ItemLayoutLabelNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_label_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTLABELSELECT: {
        if ("layout/item_layout_label_select_0".equals(tag)) {
          return new ItemLayoutLabelSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_label_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTLAVAMSG: {
        if ("layout/item_layout_lava_msg_0".equals(tag)) {
          return new ItemLayoutLavaMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_lava_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEPLAN: {
        if ("layout/item_mine_plan_0".equals(tag)) {
          return new ItemMinePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEVOICECALLWAITING: {
        if ("layout/item_mine_voice_call_waiting_0".equals(tag)) {
          return new ItemMineVoiceCallWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_voice_call_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANDOWNING: {
        if ("layout/item_plan_downing_0".equals(tag)) {
          return new ItemPlanDowningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_downing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERLISTLAYOUT: {
        if ("layout/item_player_list_layout_0".equals(tag)) {
          return new ItemPlayerListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYINGPLAYINGLAYOUT: {
        if ("layout/item_playing_playing_layout_0".equals(tag)) {
          return new ItemPlayingPlayingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playing_playing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRADIO: {
        if ("layout/item_radio_0".equals(tag)) {
          return new ItemRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORDLAYOUT: {
        if ("layout/item_record_layout_0".equals(tag)) {
          return new ItemRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_layout is invalid. Received: " + tag);
      }
      // "industy" is spelled this way in the constant, the tag and the class name, so all three
      // stay consistent with each other.
      case  LAYOUT_ITEMSELECTINDUSTYCHILD: {
        if ("layout/item_select_industy_child_0".equals(tag)) {
          return new ItemSelectIndustyChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_industy_child is invalid. Received: " + tag);
      }
      // The cases follow id value, not the order the constants were declared in: 122 here, then
      // 123 below. Switch lookup does not depend on the order of cases, so either order behaves
      // the same.
      case  LAYOUT_ITEMUSERDOWNLAYOUT: {
        if ("layout/item_user_down_layout_0".equals(tag)) {
          return new ItemUserDownLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_down_layout is invalid. Received: " + tag);
      }
      // Id 123. Its tag "layout/item_user_downing_0" is a different string from id 122's
      // "layout/item_user_down_layout_0", so a view from one layout can never build the other's
      // binding.
      case  LAYOUT_ITEMUSERDOWNING: {
        if ("layout/item_user_downing_0".equals(tag)) {
          return new ItemUserDowningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_downing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBRANDDETAILCONTENT: {
        if ("layout/layout_brand_detail_content_0".equals(tag)) {
          return new LayoutBrandDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_brand_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBRANDFRAGMENTHEADER: {
        if ("layout/layout_brandfragment_header_0".equals(tag)) {
          return new LayoutBrandfragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_brandfragment_header is invalid. Received: " + tag);
      }
      // layout_dialog, id 126, comes before layout_dialog_ad, id 127. Each compares the full tag,
      // so the shared prefix cannot cause a false match.
      case  LAYOUT_LAYOUTDIALOG: {
        if ("layout/layout_dialog_0".equals(tag)) {
          return new LayoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGAD: {
        if ("layout/layout_dialog_ad_0".equals(tag)) {
          return new LayoutDialogAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGAGREEMENT: {
        if ("layout/layout_dialog_agreement_0".equals(tag)) {
          return new LayoutDialogAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGDESC: {
        if ("layout/layout_dialog_desc_0".equals(tag)) {
          return new LayoutDialogDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGDOWNLOAD: {
        if ("layout/layout_dialog_download_0".equals(tag)) {
          return new LayoutDialogDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_download is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGDOWNLOADMUSIC: {
        if ("layout/layout_dialog_download_music_0".equals(tag)) {
          return new LayoutDialogDownloadMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_download_music is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSCORE: {
        if ("layout/layout_dialog_score_0".equals(tag)) {
          return new LayoutDialogScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_score is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSWITCHINDUSTRY: {
        if ("layout/layout_dialog_switch_industry_0".equals(tag)) {
          return new LayoutDialogSwitchIndustryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_switch_industry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNCOMPLETEPOPUP: {
        if ("layout/layout_down_complete_popup_0".equals(tag)) {
          return new LayoutDownCompletePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_down_complete_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYHOME: {
        if ("layout/layout_empty_home_0".equals(tag)) {
          return new LayoutEmptyHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYVIEW: {
        if ("layout/layout_empty_view_0".equals(tag)) {
          return new LayoutEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINPUTWIFIPASSWORD: {
        if ("layout/layout_input_wifi_password_0".equals(tag)) {
          return new LayoutInputWifiPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_wifi_password is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIKEPOPUPWINDOW: {
        if ("layout/layout_likepopupwindow_0".equals(tag)) {
          return new LayoutLikepopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_likepopupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEXTSENCEPOPUP: {
        if ("layout/layout_nextsence_popup_0".equals(tag)) {
          return new LayoutNextsencePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nextsence_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPWDEDITTEXT: {
        if ("layout/layout_pwd_edittext_0".equals(tag)) {
          return new LayoutPwdEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pwd_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIPTIMEOUTDIALOG: {
        if ("layout/layout_viptimeout_dialog_0".equals(tag)) {
          return new LayoutViptimeoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viptimeout_dialog is invalid. Received: " + tag);
      }
      // The layout name is net_work_error_empty, and the expected tag keeps that spelling:
      // "layout/net_work_error_empty_0".
      case  LAYOUT_NETWORKERROREMPTY: {
        if ("layout/net_work_error_empty_0".equals(tag)) {
          return new NetWorkErrorEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for net_work_error_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCHANNELLIST: {
        if ("layout/pop_channel_list_0".equals(tag)) {
          return new PopChannelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_channel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCLOCKCLOSE: {
        if ("layout/pop_clock_close_0".equals(tag)) {
          return new PopClockCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_clock_close is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCOLLECTFOLDEROPRATE: {
        if ("layout/pop_collect_folder_oprate_0".equals(tag)) {
          return new PopCollectFolderOprateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_collect_folder_oprate is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCOLLECTPROGRAMTOFOLDER: {
        if ("layout/pop_collect_program_to_folder_0".equals(tag)) {
          return new PopCollectProgramToFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_collect_program_to_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCREATECOLLECTFOLDER: {
        if ("layout/pop_create_collect_folder_0".equals(tag)) {
          return new PopCreateCollectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_create_collect_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPDELETEPROGRAM: {
        if ("layout/pop_delete_program_0".equals(tag)) {
          return new PopDeleteProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_delete_program is invalid. Received: " + tag);
      }
      case  LAYOUT_POPHARDWARECONTROL: {
        if ("layout/pop_hardware_control_0".equals(tag)) {
          return new PopHardwareControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_hardware_control is invalid. Received: " + tag);
      }
      // Last case of this helper, id 150: (150 - 1) / 50 = 2.
      case  LAYOUT_POPSHAREPROGRAMOPRATE: {
        if ("layout/pop_share_program_oprate_0".equals(tag)) {
          return new PopShareProgramOprateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share_program_oprate is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder does not pass to this method.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 158, the eight vs_ layouts. This last block is not
   * full, and the quotient 3 covers ids up to 200, so adding layouts 159 to 200 would need only
   * new cases here.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3, the first id handled here.
      case  LAYOUT_VSFRAGMENTCOLLECT: {
        if ("layout/vs_fragment_collect_0".equals(tag)) {
          return new VsFragmentCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_fragment_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_VSFRAGMENTDOWN: {
        if ("layout/vs_fragment_down_0".equals(tag)) {
          return new VsFragmentDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_fragment_down is invalid. Received: " + tag);
      }
      case  LAYOUT_VSFRAGMENTFOLLOWLIST: {
        if ("layout/vs_fragment_follow_list_0".equals(tag)) {
          return new VsFragmentFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_fragment_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VSFRAGMENTQIANQIANDETAIL: {
        if ("layout/vs_fragment_qianqian_detail_0".equals(tag)) {
          return new VsFragmentQianqianDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_fragment_qianqian_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VSFRAGMENTRECORD: {
        if ("layout/vs_fragment_record_0".equals(tag)) {
          return new VsFragmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_fragment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_VSITEMDJ: {
        if ("layout/vs_item_dj_0".equals(tag)) {
          return new VsItemDjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_item_dj is invalid. Received: " + tag);
      }
      case  LAYOUT_VSITEMUSERCOLLECT: {
        if ("layout/vs_item_user_collect_0".equals(tag)) {
          return new VsItemUserCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_item_user_collect is invalid. Received: " + tag);
      }
      // Id 158, the highest internal id: (158 - 1) / 50 = 157 / 50 = 3.
      case  LAYOUT_VSMOREFRAGMENTRECORD: {
        if ("layout/vs_more_fragment_record_0".equals(tag)) {
          return new VsMoreFragmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vs_more_fragment_record is invalid. Received: " + tag);
      }
    }
    // Returned for any id in block 3 that has no case, which cannot happen for the ids currently
    // mapped in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Checks happen in this order: layout known, tag present, block chosen, then the tag's exact
   * text is checked inside the helper. An unknown layout returns null. A known layout whose view
   * has no tag throws RuntimeException, and a wrong tag throws IllegalArgumentException from the
   * helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns 0 for a layout id that is not in the table, for example one belonging to a
    // dependency mapper. Returning 0 instead of throwing lets the caller try other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value above 0 is the only sign that the layout belongs to this module, because 0 is the
    // missing-key value and no internal id is 0.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each helper compares the same object that was
      // checked for null here.
      final Object tag = view.getTag();
      // A null tag is rejected before any helper runs, so the helpers never see null. Their equals
      // calls on string literals would return false for null anyway.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division turns ids 1 to 50 into 0, 51 to 100 into 1, 101 to 150 into 2 and 151 to
      // 158 into 3. For example, id 53 (fragment_main) gives 52 / 50 = 1. Subtracting 1 first
      // keeps ids 50, 100 and 150 in the lower block.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout unknown to this module. It is also reached for a quotient above 3,
    // which no internal id up to 158 can produce.
    return null;
  }

  /**
   * The variant for a binding built over several root views. It returns null for empty or null
   * input and for unknown layouts. For a known layout it checks only that the first view has a
   * tag, and then it builds nothing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check for null or length 0 comes before views[0] is read, so an empty array returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so the same layouts count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws the same RuntimeException as the single-view overload when the first view has no
        // tag. This happens even though the method goes on to return null.
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's 158 layouts has a case in this overload, so a known layout with a
      // tagged first view still returns null.
      return null;
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value. It returns 0 when the tag is null or
   * not one of the 158 registered strings, the same missing-value convention
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before InnerLayoutIdLookup is touched, so a null tag neither queries nor loads the
    // holder class.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers the static initializer of InnerLayoutIdLookup, which fills the
    // map once. For example, "layout/item_radio_0" yields R.layout.item_radio, while
    // "layout/item_radio_1" yields null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because converting a null Integer to int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an integer key to its name through InnerBrLookup, for example 41 to "vm" or 0 to "_all".
   * There is no range check, so a key outside 0 to 48, such as 49 or -1, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. SparseArray.get returns null
    // for a missing key, and that null is passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, with this module's data-binding dependencies. The first entry
   * is the base-adapters mapper from the Android data binding library, and the second is the
   * mapper in com.ralnozo.core. Each call also creates new instances of both.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two add calls exactly, so the backing array does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified, because that class has the same simple name as this one and an import would
    // clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified, for the same name clash. Its layouts and keys are answered by that
    // mapper, not by this class's tables.
    result.add(new com.ralnozo.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is built only when convertBrIdToString first reads sKeys, not
   * when the outer class loads. Java initializes a nested class on first use and makes that
   * initialization visible to all threads.
   */
  private static class InnerBrLookup {
    /**
     * Sized 50 for 49 entries, keys 0 to 48, so the puts below fit without growing. A key that is
     * looked up but never put returns null from get.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Key 0 maps to "_all". All other keys run from 1 to 48 with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "vip_expires");
      sKeys.put(2, "uname");
      sKeys.put(3, "data");
      sKeys.put(4, "mobile");
      sKeys.put(5, "email");
      sKeys.put(6, "picsrc");
      sKeys.put(7, "whiteFilter");
      sKeys.put(8, "activity");
      sKeys.put(9, "supportDark");
      sKeys.put(10, "pageState");
      sKeys.put(11, "program");
      sKeys.put(12, "pageNetError");
      sKeys.put(13, "login");
      sKeys.put(14, "title");
      sKeys.put(15, "showTvSave");
      sKeys.put(16, "addPerson");
      sKeys.put(17, "showfanstip");
      sKeys.put(18, "updateActivity");
      sKeys.put(19, "hideLine");
      sKeys.put(20, "pageParameterError");
      sKeys.put(21, "popwindow");
      sKeys.put(22, "tvsave");
      sKeys.put(23, "showIvShare");
      sKeys.put(24, "findpwdthree");
      sKeys.put(25, "showTvTitle");
      sKeys.put(26, "findpwdone");
      sKeys.put(27, "bean");
      sKeys.put(28, "inmmerseVm");
      sKeys.put(29, "showImmersePlaceholder");
      sKeys.put(30, "hardware");
      sKeys.put(31, "showcreate");
      sKeys.put(32, "titlerBarBackgroundColor");
      sKeys.put(33, "upgradeInfo");
      sKeys.put(34, "virtualBarHeigh");
      sKeys.put(35, "showMoreInfo");
      sKeys.put(36, "display");
      sKeys.put(37, "immersePaddingTop");
      sKeys.put(38, "pageNoData");
      sKeys.put(39, "fragment");
      sKeys.put(40, "showPlayBack");
      sKeys.put(41, "vm");
      sKeys.put(42, "findpwdtwo");
      sKeys.put(43, "showTitleBar");
      sKeys.put(44, "user");
      sKeys.put(45, "clazz");
      sKeys.put(46, "labelDate");
      sKeys.put(47, "pageNormal");
      // Last entry, key 48. The table ends here, so convertBrIdToString(48) returns
      // "immerseDrawable" and any higher key returns null.
      sKeys.put(48, "immerseDrawable");
    }
  }

  /**
   * Holder class for the tag-to-layout map, loaded on the first getLayoutId call with a non-null
   * tag. Its keys are the same strings the helper methods compare against, so the two directions
   * agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 158 is rounded up to a table of 256 buckets, with a resize threshold
     * of 192 at the default load factor of 0.75. The 158 puts below therefore cause no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(158);

    static {
      // Each key is the exact tag string that the matching helper case accepts. Taking
      // fragment_main as an example: getLayoutId("layout/fragment_main_0") gives
      // R.layout.fragment_main, which INTERNAL_LAYOUT_ID_LOOKUP turns into 53. (53 - 1) / 50 = 1
      // selects internalGetViewDataBinding1, which accepts that same string.
      sKeys.put("layout/activity_ad_layout_0", R.layout.activity_ad_layout);
      sKeys.put("layout/activity_capture2_0", R.layout.activity_capture2);
      sKeys.put("layout/activity_conn_device_wifi_0", R.layout.activity_conn_device_wifi);
      sKeys.put("layout/activity_find_device_0", R.layout.activity_find_device);
      sKeys.put("layout/activity_framework_0", R.layout.activity_framework);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_select_out_wifi_0", R.layout.activity_select_out_wifi);
      sKeys.put("layout/activity_select_wifi_conn_0", R.layout.activity_select_wifi_conn);
      sKeys.put("layout/activity_single_fragment_0", R.layout.activity_single_fragment);
      sKeys.put("layout/activity_splash_layout_0", R.layout.activity_splash_layout);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      // The key for backdoor follows the same "layout/<name>_0" form as the others, and it matches
      // the literal in its case, the one with internal id 13.
      sKeys.put("layout/backdoor_0", R.layout.backdoor);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_accout_info_0", R.layout.fragment_accout_info);
      sKeys.put("layout/fragment_address_edit_0", R.layout.fragment_address_edit);
      sKeys.put("layout/fragment_all_genre_list_0", R.layout.fragment_all_genre_list);
      sKeys.put("layout/fragment_brand_detail_0", R.layout.fragment_brand_detail);
      sKeys.put("layout/fragment_brand_vs_0", R.layout.fragment_brand_vs);
      sKeys.put("layout/fragment_brands_0", R.layout.fragment_brands);
      sKeys.put("layout/fragment_brands_v3_0", R.layout.fragment_brands_v3);
      sKeys.put("layout/fragment_changed_industry_list_0", R.layout.fragment_changed_industry_list);
      sKeys.put("layout/fragment_clean_cache_0", R.layout.fragment_clean_cache);
      sKeys.put("layout/fragment_collect_0", R.layout.fragment_collect);
      sKeys.put("layout/fragment_collect_detail_0", R.layout.fragment_collect_detail);
      sKeys.put("layout/fragment_device_mqtt_conn_0", R.layout.fragment_device_mqtt_conn);
      sKeys.put("layout/fragment_device_volume_0", R.layout.fragment_device_volume);
      sKeys.put("layout/fragment_dj_brands_list_0", R.layout.fragment_dj_brands_list);
      sKeys.put("layout/fragment_dj_detail_0", R.layout.fragment_dj_detail);
      sKeys.put("layout/fragment_dj_program_list_0", R.layout.fragment_dj_program_list);
      sKeys.put("layout/fragment_down_0", R.layout.fragment_down);
      sKeys.put("layout/fragment_down_manager_0", R.layout.fragment_down_manager);
      sKeys.put("layout/fragment_downing_0", R.layout.fragment_downing);
      sKeys.put("layout/fragment_energy_0", R.layout.fragment_energy);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_expolore_hot_0", R.layout.fragment_expolore_hot);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_find_pwd_one_0", R.layout.fragment_find_pwd_one);
      sKeys.put("layout/fragment_find_pwd_three_0", R.layout.fragment_find_pwd_three);
      sKeys.put("layout/fragment_find_pwd_two_0", R.layout.fragment_find_pwd_two);
      sKeys.put("layout/fragment_follow_list_0", R.layout.fragment_follow_list);
      sKeys.put("layout/fragment_genre_list_0", R.layout.fragment_genre_list);
      sKeys.put("layout/fragment_hard_net_0", R.layout.fragment_hard_net);
      sKeys.put("layout/fragment_hardware_0", R.layout.fragment_hardware);
      sKeys.put("layout/fragment_industry_detail_0", R.layout.fragment_industry_detail);
      sKeys.put("layout/fragment_industry_select_0", R.layout.fragment_industry_select);
      sKeys.put("layout/fragment_industry_three_level_fragment_0", R.layout.fragment_industry_three_level_fragment);
      sKeys.put("layout/fragment_label_list_0", R.layout.fragment_label_list);
      sKeys.put("layout/fragment_lava_msg_0", R.layout.fragment_lava_msg);
      sKeys.put("layout/fragment_lava_msg_info_0", R.layout.fragment_lava_msg_info);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_binding_phone_0", R.layout.fragment_login_binding_phone);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_activity_0", R.layout.fragment_my_activity);
      sKeys.put("layout/fragment_my_follow_0", R.layout.fragment_my_follow);
      sKeys.put("layout/fragment_pay_0", R.layout.fragment_pay);
      sKeys.put("layout/fragment_pay_record_0", R.layout.fragment_pay_record);
      sKeys.put("layout/fragment_pay_state_0", R.layout.fragment_pay_state);
      sKeys.put("layout/fragment_phone_edit_0", R.layout.fragment_phone_edit);
      sKeys.put("layout/fragment_phone_edit_no_pwd_0", R.layout.fragment_phone_edit_no_pwd);
      sKeys.put("layout/fragment_plan_0", R.layout.fragment_plan);
      sKeys.put("layout/fragment_playing_0", R.layout.fragment_playing);
      sKeys.put("layout/fragment_program_list_0", R.layout.fragment_program_list);
      sKeys.put("layout/fragment_pwd_edit_0", R.layout.fragment_pwd_edit);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_record_tab_0", R.layout.fragment_record_tab);
      sKeys.put("layout/fragment_recycleview_0", R.layout.fragment_recycleview);
      sKeys.put("layout/fragment_registe_shop_info_0", R.layout.fragment_registe_shop_info);
      sKeys.put("layout/fragment_registe_step_two_0", R.layout.fragment_registe_step_two);
      sKeys.put("layout/fragment_remote_control_0", R.layout.fragment_remote_control);
      sKeys.put("layout/fragment_score_0", R.layout.fragment_score);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_select_industry_0", R.layout.fragment_select_industry);
      sKeys.put("layout/fragment_select_industry_child_new_0", R.layout.fragment_select_industry_child_new);
      sKeys.put("layout/fragment_select_industry_new_0", R.layout.fragment_select_industry_new);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_set_edit_0", R.layout.fragment_set_edit);
      sKeys.put("layout/fragment_set_edit_uname_0", R.layout.fragment_set_edit_uname);
      sKeys.put("layout/fragment_set_network_0", R.layout.fragment_set_network);
      sKeys.put("layout/fragment_set_play_0", R.layout.fragment_set_play);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/fragment_user_type_info_0", R.layout.fragment_user_type_info);
      sKeys.put("layout/fragment_version_update_0", R.layout.fragment_version_update);
      sKeys.put("layout/fragment_voice_call_waiting_0", R.layout.fragment_voice_call_waiting);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/include_title_bar_framework_0", R.layout.include_title_bar_framework);
      sKeys.put("layout/item_all_genre_0", R.layout.item_all_genre);
      sKeys.put("layout/item_brands_0", R.layout.item_brands);
      sKeys.put("layout/item_change_industry_child_list_0", R.layout.item_change_industry_child_list);
      sKeys.put("layout/item_change_industry_list_0", R.layout.item_change_industry_list);
      sKeys.put("layout/item_clean_cache_plan_0", R.layout.item_clean_cache_plan);
      sKeys.put("layout/item_collect_layout_0", R.layout.item_collect_layout);
      sKeys.put("layout/item_collect_program_layout_0", R.layout.item_collect_program_layout);
      sKeys.put("layout/item_dj_0", R.layout.item_dj);
      sKeys.put("layout/item_djbrands_0", R.layout.item_djbrands);
      sKeys.put("layout/item_dot_tab_0", R.layout.item_dot_tab);
      sKeys.put("layout/item_follow_brands_0", R.layout.item_follow_brands);
      sKeys.put("layout/item_follow_dj_0", R.layout.item_follow_dj);
      sKeys.put("layout/item_follow_genre_0", R.layout.item_follow_genre);
      sKeys.put("layout/item_follow_industry_0", R.layout.item_follow_industry);
      sKeys.put("layout/item_genre_list_0", R.layout.item_genre_list);
      sKeys.put("layout/item_hot_genre_0", R.layout.item_hot_genre);
      sKeys.put("layout/item_industry_children_layout_0", R.layout.item_industry_children_layout);
      sKeys.put("layout/item_industry_parent_layout_0", R.layout.item_industry_parent_layout);
      sKeys.put("layout/item_industry_select_new_layout_0", R.layout.item_industry_select_new_layout);
      sKeys.put("layout/item_layout_industry_0", R.layout.item_layout_industry);
      sKeys.put("layout/item_layout_industry_child_0", R.layout.item_layout_industry_child);
      sKeys.put("layout/item_layout_label_normal_0", R.layout.item_layout_label_normal);
      sKeys.put("layout/item_layout_label_select_0", R.layout.item_layout_label_select);
      sKeys.put("layout/item_layout_lava_msg_0", R.layout.item_layout_lava_msg);
      sKeys.put("layout/item_mine_plan_0", R.layout.item_mine_plan);
      sKeys.put("layout/item_mine_voice_call_waiting_0", R.layout.item_mine_voice_call_waiting);
      sKeys.put("layout/item_plan_downing_0", R.layout.item_plan_downing);
      sKeys.put("layout/item_player_list_layout_0", R.layout.item_player_list_layout);
      sKeys.put("layout/item_playing_playing_layout_0", R.layout.item_playing_playing_layout);
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_record_layout_0", R.layout.item_record_layout);
      sKeys.put("layout/item_select_industy_child_0", R.layout.item_select_industy_child);
      // Entered in name order, before item_user_downing. HashMap iteration order does not follow
      // insertion, but only get is used, so the order has no effect.
      sKeys.put("layout/item_user_down_layout_0", R.layout.item_user_down_layout);
      sKeys.put("layout/item_user_downing_0", R.layout.item_user_downing);
      sKeys.put("layout/layout_brand_detail_content_0", R.layout.layout_brand_detail_content);
      sKeys.put("layout/layout_brandfragment_header_0", R.layout.layout_brandfragment_header);
      sKeys.put("layout/layout_dialog_0", R.layout.layout_dialog);
      sKeys.put("layout/layout_dialog_ad_0", R.layout.layout_dialog_ad);
      sKeys.put("layout/layout_dialog_agreement_0", R.layout.layout_dialog_agreement);
      sKeys.put("layout/layout_dialog_desc_0", R.layout.layout_dialog_desc);
      sKeys.put("layout/layout_dialog_download_0", R.layout.layout_dialog_download);
      sKeys.put("layout/layout_dialog_download_music_0", R.layout.layout_dialog_download_music);
      sKeys.put("layout/layout_dialog_score_0", R.layout.layout_dialog_score);
      sKeys.put("layout/layout_dialog_switch_industry_0", R.layout.layout_dialog_switch_industry);
      sKeys.put("layout/layout_down_complete_popup_0", R.layout.layout_down_complete_popup);
      sKeys.put("layout/layout_empty_home_0", R.layout.layout_empty_home);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_input_wifi_password_0", R.layout.layout_input_wifi_password);
      sKeys.put("layout/layout_likepopupwindow_0", R.layout.layout_likepopupwindow);
      sKeys.put("layout/layout_nextsence_popup_0", R.layout.layout_nextsence_popup);
      sKeys.put("layout/layout_pwd_edittext_0", R.layout.layout_pwd_edittext);
      sKeys.put("layout/layout_viptimeout_dialog_0", R.layout.layout_viptimeout_dialog);
      sKeys.put("layout/net_work_error_empty_0", R.layout.net_work_error_empty);
      sKeys.put("layout/pop_channel_list_0", R.layout.pop_channel_list);
      sKeys.put("layout/pop_clock_close_0", R.layout.pop_clock_close);
      sKeys.put("layout/pop_collect_folder_oprate_0", R.layout.pop_collect_folder_oprate);
      sKeys.put("layout/pop_collect_program_to_folder_0", R.layout.pop_collect_program_to_folder);
      sKeys.put("layout/pop_create_collect_folder_0", R.layout.pop_create_collect_folder);
      sKeys.put("layout/pop_delete_program_0", R.layout.pop_delete_program);
      sKeys.put("layout/pop_hardware_control_0", R.layout.pop_hardware_control);
      sKeys.put("layout/pop_share_program_oprate_0", R.layout.pop_share_program_oprate);
      sKeys.put("layout/vs_fragment_collect_0", R.layout.vs_fragment_collect);
      sKeys.put("layout/vs_fragment_down_0", R.layout.vs_fragment_down);
      sKeys.put("layout/vs_fragment_follow_list_0", R.layout.vs_fragment_follow_list);
      sKeys.put("layout/vs_fragment_qianqian_detail_0", R.layout.vs_fragment_qianqian_detail);
      sKeys.put("layout/vs_fragment_record_0", R.layout.vs_fragment_record);
      sKeys.put("layout/vs_item_dj_0", R.layout.vs_item_dj);
      sKeys.put("layout/vs_item_user_collect_0", R.layout.vs_item_user_collect);
      // Last of the 158 entries. It matches internal id 158 in INTERNAL_LAYOUT_ID_LOOKUP and the
      // final case of internalGetViewDataBinding3.
      sKeys.put("layout/vs_more_fragment_record_0", R.layout.vs_more_fragment_record);
    }
  }
}
