package com.syteria.album.ui.controller;

import com.syteria.commoncode.module.photo.model.TimeLine;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BasePhotoModelController$ExtendTimeline
{
  public ArrayList entries;
  public ArrayList headers;
  public ArrayList photoIds;
  public ArrayList photoLocs;
  public boolean loaded;
  public long beginTime;
  public long endTime;
  public long timelineId;
  public TimeLine timeLine;
  final BasePhotoModelController controller;

  public BasePhotoModelController$ExtendTimeline(BasePhotoModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    // Lists are created after the controller is set, so a new timeline is never left with null
    // lists.
    this.entries = new ArrayList();
    this.headers = new ArrayList();
    this.photoIds = new ArrayList();
    this.photoLocs = new ArrayList();
  }
}
