package com.ixderia.notice;

/**
 * Ids of the data-binding variables. One numbering for the whole app, the one the generated
 * BindingImpl classes compare against in setVariable; every package's BR carries the same values.
 */
public class BR {
  public static final int _all = 0;
  public static final int onClickPresenter = 1;
  public static final int viewModel = 2;
  public static final int isAllTabChecked = 3;
  public static final int onLongClickPresenter = 4;
  public static final int model = 5;
  public static final int isMySelf = 6;
  public static final int libAppUtil = 7;
  public static final int hasBanner = 8;
  public static final int user = 9;
  public static final int cloudProgress = 10;
  public static final int feedBar = 11;
  public static final int uploadStatus = 12;
  public static final int graduateStr = 13;
  public static final int feedStatistics = 14;
  public static final int hasGrades = 15;
  public static final int context = 16;
  public static final int scanResult = 17;
  public static final int notifyPermission = 18;
  public static final int clickListener = 19;
  public static final int isGraduation = 20;
  public static final int energy = 21;
  public static final int feedInfo = 22;
  public static final int hasData = 23;
  public static final int index = 24;
  public static final int isAdmin = 25;
  public static final int punchInfo = 26;
  public static final int showGraduation = 27;
  public static final int storagePermission = 28;
  public static final int baby = 29;
  public static final int orderDetail = 30;
  public static final int gpsPermission = 31;
  public static final int entranceStr = 32;

  /** Aliases for ids 0, 1 and 2, which some bindings name first, second and third. */
  public static final int first = 0;
  public static final int second = 1;
  public static final int third = 2;
}
