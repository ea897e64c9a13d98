/*
 * Turns a feed item's cells into one typed struct field per cell kind. Each cell arrives as
 * serialized JCE bytes keyed by an integer position. bundleToMap can first rebuild that
 * position-to-bytes map from an Android Bundle whose keys are decimal strings. The constructor or
 * decodeCells then walks every known position and passes each byte array to decodeStruct, which
 * leaves a field null when its position is missing. decodeComm reads only position 0 for callers
 * that need the common cell without decoding the rest, and a second decodeCells call overwrites
 * every field.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.cell_active_adv;
import NS_MOBILE_FEEDS.cell_adv_container_attach;
import NS_MOBILE_FEEDS.cell_audio;
import NS_MOBILE_FEEDS.cell_comm;
import NS_MOBILE_FEEDS.cell_comment;
import NS_MOBILE_FEEDS.cell_count;
import NS_MOBILE_FEEDS.cell_cover;
import NS_MOBILE_FEEDS.cell_detail_content;
import NS_MOBILE_FEEDS.cell_forward;
import NS_MOBILE_FEEDS.cell_gift;
import NS_MOBILE_FEEDS.cell_gift_combin;
import NS_MOBILE_FEEDS.cell_goods;
import NS_MOBILE_FEEDS.cell_guiding;
import NS_MOBILE_FEEDS.cell_header;
import NS_MOBILE_FEEDS.cell_id;
import NS_MOBILE_FEEDS.cell_interest;
import NS_MOBILE_FEEDS.cell_lbs;
import NS_MOBILE_FEEDS.cell_lbs_event;
import NS_MOBILE_FEEDS.cell_left_thumb;
import NS_MOBILE_FEEDS.cell_like;
import NS_MOBILE_FEEDS.cell_link;
import NS_MOBILE_FEEDS.cell_live;
import NS_MOBILE_FEEDS.cell_msgb_rapidemotion;
import NS_MOBILE_FEEDS.cell_music;
import NS_MOBILE_FEEDS.cell_operation;
import NS_MOBILE_FEEDS.cell_original;
import NS_MOBILE_FEEDS.cell_permission;
import NS_MOBILE_FEEDS.cell_photo_layer;
import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.cell_pic_text;
import NS_MOBILE_FEEDS.cell_rank;
import NS_MOBILE_FEEDS.cell_recomm_action;
import NS_MOBILE_FEEDS.cell_recomm_footer;
import NS_MOBILE_FEEDS.cell_recomm_header;
import NS_MOBILE_FEEDS.cell_recomm_item;
import NS_MOBILE_FEEDS.cell_red_bonus;
import NS_MOBILE_FEEDS.cell_refer;
import NS_MOBILE_FEEDS.cell_remark;
import NS_MOBILE_FEEDS.cell_search;
import NS_MOBILE_FEEDS.cell_separator;
import NS_MOBILE_FEEDS.cell_share;
import NS_MOBILE_FEEDS.cell_special_care;
import NS_MOBILE_FEEDS.cell_summary;
import NS_MOBILE_FEEDS.cell_template;
import NS_MOBILE_FEEDS.cell_text;
import NS_MOBILE_FEEDS.cell_theme;
import NS_MOBILE_FEEDS.cell_title;
import NS_MOBILE_FEEDS.cell_userinfo;
import NS_MOBILE_FEEDS.cell_video;
import NS_MOBILE_FEEDS.cell_visitor;

import android.os.Bundle;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class JceCellData {
   /**
    * decodeCells and the constructor never assign this field, so it stays null until a caller sets
    * it.
    */
   public String extraData;
   public cell_active_adv activeAdv;
   public cell_adv_container_attach advContainerAttach;
   public cell_audio audio;
   /**
    * Filled from position 0, the same key decodeComm reads on its own.
    */
   public cell_comm comm;
   public cell_comment comment;
   public cell_count count;
   public cell_cover cover;
   public cell_detail_content detailContent;
   public cell_forward forward;
   public cell_gift_combin giftCombin;
   public cell_gift gift;
   public cell_goods goods;
   public cell_guiding guiding;
   public cell_header header;
   public cell_id cellId;
   public cell_interest interest;
   public cell_lbs_event lbsEvent;
   public cell_lbs lbs;
   public cell_left_thumb leftThumb;
   public cell_like like;
   public cell_link link;
   public cell_live live;
   public cell_msgb_rapidemotion msgbRapidEmotion;
   public cell_music music;
   public cell_operation operation;
   public cell_original original;
   public cell_permission permission;
   public cell_photo_layer photoLayer;
   /**
    * Filled from position 30 and assigned right after pic at position 5; the order of assignments
    * in decodeCells does not matter because each reads its own key.
    */
   public cell_pic_text picText;
   public cell_pic pic;
   public cell_rank rank;
   public cell_recomm_action recommAction;
   public cell_recomm_footer recommFooter;
   public cell_recomm_header recommHeader;
   public cell_recomm_item recommItem;
   public cell_red_bonus redBonus;
   public cell_refer refer;
   public cell_remark remark;
   public cell_search search;
   public cell_separator separator;
   public cell_share share;
   public cell_special_care specialCare;
   public cell_summary summary;
   public cell_template template;
   public cell_text text;
   public cell_theme theme;
   public cell_title title;
   public cell_userinfo userInfo;
   public cell_video video;
   public cell_visitor visitor;

   /**
    * Looks up the position as a boxed Integer key and returns null when the key is missing or maps
    * to a null array, so an absent cell never reaches the decoder. Otherwise the model and the
    * bytes go to JceEncoder.decode and its result is returned. Each caller allocates a new model
    * instance even when the position is absent. The map must be non-null, or get throws
    * NullPointerException.
    */
   private static <T extends JceStruct> T decodeStruct(Map<Integer, byte[]> cells, int position, T model) {
      byte[] bytes = cells.get(Integer.valueOf(position));
      return bytes != null?JceEncoder.decode(model, bytes):null;
   }

   /**
    * Static shortcut that decodes only position 0, so a caller can inspect the common cell without
    * building a JceCellData. It returns null when position 0 is absent.
    */
   public static cell_comm decodeComm(Map<Integer, byte[]> cells) {
      return decodeStruct(cells, 0, new cell_comm());
   }

   /**
    * Assigns every cell field, writing null for positions not in the map, so no value from an
    * earlier call survives. Positions are not contiguous: 32, 40, 41, 43, 46, 47, 49 and 50 are
    * never read, and bytes stored under them are ignored. For example, a map holding only keys 0
    * and 5 leaves comm and pic decoded and every other field null.
    */
   public void decodeCells(Map<Integer, byte[]> cells) {
      this.comm = decodeStruct(cells, 0, new cell_comm());
      this.userInfo = decodeStruct(cells, 1, new cell_userinfo());
      this.cellId = decodeStruct(cells, 2, new cell_id());
      this.title = decodeStruct(cells, 3, new cell_title());
      this.summary = decodeStruct(cells, 4, new cell_summary());
      this.pic = decodeStruct(cells, 5, new cell_pic());
      this.picText = decodeStruct(cells, 30, new cell_pic_text());
      this.music = decodeStruct(cells, 6, new cell_music());
      this.video = decodeStruct(cells, 7, new cell_video());
      this.lbs = decodeStruct(cells, 8, new cell_lbs());
      this.remark = decodeStruct(cells, 9, new cell_remark());
      this.comment = decodeStruct(cells, 10, new cell_comment());
      this.like = decodeStruct(cells, 11, new cell_like());
      this.share = decodeStruct(cells, 12, new cell_share());
      this.forward = decodeStruct(cells, 13, new cell_forward());
      this.original = decodeStruct(cells, 14, new cell_original());
      this.detailContent = decodeStruct(cells, 15, new cell_detail_content());
      this.link = decodeStruct(cells, 16, new cell_link());
      this.text = decodeStruct(cells, 17, new cell_text());
      this.operation = decodeStruct(cells, 18, new cell_operation());
      this.gift = decodeStruct(cells, 19, new cell_gift());
      this.visitor = decodeStruct(cells, 20, new cell_visitor());
      this.audio = decodeStruct(cells, 21, new cell_audio());
      this.refer = decodeStruct(cells, 22, new cell_refer());
      // Position 24 is read before 23 here; the swap has no effect because each assignment reads a
      // separate key and writes a separate field.
      this.permission = decodeStruct(cells, 24, new cell_permission());
      this.leftThumb = decodeStruct(cells, 23, new cell_left_thumb());
      this.recommHeader = decodeStruct(cells, 25, new cell_recomm_header());
      this.recommAction = decodeStruct(cells, 26, new cell_recomm_action());
      this.template = decodeStruct(cells, 27, new cell_template());
      this.header = decodeStruct(cells, 28, new cell_header());
      this.goods = decodeStruct(cells, 31, new cell_goods());
      this.cover = decodeStruct(cells, 29, new cell_cover());
      this.separator = decodeStruct(cells, 33, new cell_separator());
      this.activeAdv = decodeStruct(cells, 34, new cell_active_adv());
      this.theme = decodeStruct(cells, 35, new cell_theme());
      this.interest = decodeStruct(cells, 36, new cell_interest());
      this.count = decodeStruct(cells, 37, new cell_count());
      this.rank = decodeStruct(cells, 38, new cell_rank());
      this.photoLayer = decodeStruct(cells, 39, new cell_photo_layer());
      this.specialCare = decodeStruct(cells, 42, new cell_special_care());
      this.recommItem = decodeStruct(cells, 44, new cell_recomm_item());
      this.giftCombin = decodeStruct(cells, 45, new cell_gift_combin());
      this.redBonus = decodeStruct(cells, 52, new cell_red_bonus());
      this.lbsEvent = decodeStruct(cells, 48, new cell_lbs_event());
      this.guiding = decodeStruct(cells, 54, new cell_guiding());
      this.live = decodeStruct(cells, 51, new cell_live());
      this.advContainerAttach = decodeStruct(cells, 53, new cell_adv_container_attach());
   }

   /**
    * Copies byte arrays out of a Bundle whose keys are the decimal string form of cell positions,
    * e.g. key "5" becomes Integer 5. Only the positions listed below are copied, so any other key
    * in the Bundle is dropped. That is the same set of positions decodeCells reads. The map
    * is a raw HashMap returned as Map<Integer, byte[]>.
    */
   public static Map<Integer, byte[]> bundleToMap(Bundle b) {
      // Each step checks containsKey before reading, so a position absent from the Bundle produces
      // no map entry at all. If a key is present but holds something other than a byte array,
      // Bundle.getByteArray returns null and the map gets a null value. decodeStruct later treats
      // that position as absent; for example, a String under "5" leaves pic null. A null Bundle
      // throws NullPointerException on the first containsKey.
      HashMap cells = new HashMap();
      if(b.containsKey(String.valueOf(0))) {
         cells.put(Integer.valueOf(0), b.getByteArray(String.valueOf(0)));
      }

      if(b.containsKey(String.valueOf(1))) {
         cells.put(Integer.valueOf(1), b.getByteArray(String.valueOf(1)));
      }

      if(b.containsKey(String.valueOf(2))) {
         cells.put(Integer.valueOf(2), b.getByteArray(String.valueOf(2)));
      }

      if(b.containsKey(String.valueOf(3))) {
         cells.put(Integer.valueOf(3), b.getByteArray(String.valueOf(3)));
      }

      if(b.containsKey(String.valueOf(4))) {
         cells.put(Integer.valueOf(4), b.getByteArray(String.valueOf(4)));
      }

      if(b.containsKey(String.valueOf(5))) {
         cells.put(Integer.valueOf(5), b.getByteArray(String.valueOf(5)));
      }

      if(b.containsKey(String.valueOf(6))) {
         cells.put(Integer.valueOf(6), b.getByteArray(String.valueOf(6)));
      }

      if(b.containsKey(String.valueOf(7))) {
         cells.put(Integer.valueOf(7), b.getByteArray(String.valueOf(7)));
      }

      if(b.containsKey(String.valueOf(8))) {
         cells.put(Integer.valueOf(8), b.getByteArray(String.valueOf(8)));
      }

      if(b.containsKey(String.valueOf(9))) {
         cells.put(Integer.valueOf(9), b.getByteArray(String.valueOf(9)));
      }

      if(b.containsKey(String.valueOf(10))) {
         cells.put(Integer.valueOf(10), b.getByteArray(String.valueOf(10)));
      }

      if(b.containsKey(String.valueOf(11))) {
         cells.put(Integer.valueOf(11), b.getByteArray(String.valueOf(11)));
      }

      if(b.containsKey(String.valueOf(12))) {
         cells.put(Integer.valueOf(12), b.getByteArray(String.valueOf(12)));
      }

      if(b.containsKey(String.valueOf(13))) {
         cells.put(Integer.valueOf(13), b.getByteArray(String.valueOf(13)));
      }

      if(b.containsKey(String.valueOf(14))) {
         cells.put(Integer.valueOf(14), b.getByteArray(String.valueOf(14)));
      }

      if(b.containsKey(String.valueOf(15))) {
         cells.put(Integer.valueOf(15), b.getByteArray(String.valueOf(15)));
      }

      if(b.containsKey(String.valueOf(16))) {
         cells.put(Integer.valueOf(16), b.getByteArray(String.valueOf(16)));
      }

      if(b.containsKey(String.valueOf(17))) {
         cells.put(Integer.valueOf(17), b.getByteArray(String.valueOf(17)));
      }

      if(b.containsKey(String.valueOf(18))) {
         cells.put(Integer.valueOf(18), b.getByteArray(String.valueOf(18)));
      }

      if(b.containsKey(String.valueOf(19))) {
         cells.put(Integer.valueOf(19), b.getByteArray(String.valueOf(19)));
      }

      if(b.containsKey(String.valueOf(20))) {
         cells.put(Integer.valueOf(20), b.getByteArray(String.valueOf(20)));
      }

      if(b.containsKey(String.valueOf(21))) {
         cells.put(Integer.valueOf(21), b.getByteArray(String.valueOf(21)));
      }

      if(b.containsKey(String.valueOf(22))) {
         cells.put(Integer.valueOf(22), b.getByteArray(String.valueOf(22)));
      }

      if(b.containsKey(String.valueOf(24))) {
         cells.put(Integer.valueOf(24), b.getByteArray(String.valueOf(24)));
      }

      if(b.containsKey(String.valueOf(23))) {
         cells.put(Integer.valueOf(23), b.getByteArray(String.valueOf(23)));
      }

      if(b.containsKey(String.valueOf(25))) {
         cells.put(Integer.valueOf(25), b.getByteArray(String.valueOf(25)));
      }

      if(b.containsKey(String.valueOf(26))) {
         cells.put(Integer.valueOf(26), b.getByteArray(String.valueOf(26)));
      }

      if(b.containsKey(String.valueOf(27))) {
         cells.put(Integer.valueOf(27), b.getByteArray(String.valueOf(27)));
      }

      if(b.containsKey(String.valueOf(31))) {
         cells.put(Integer.valueOf(31), b.getByteArray(String.valueOf(31)));
      }

      if(b.containsKey(String.valueOf(33))) {
         cells.put(Integer.valueOf(33), b.getByteArray(String.valueOf(33)));
      }

      if(b.containsKey(String.valueOf(36))) {
         cells.put(Integer.valueOf(36), b.getByteArray(String.valueOf(36)));
      }

      if(b.containsKey(String.valueOf(37))) {
         cells.put(Integer.valueOf(37), b.getByteArray(String.valueOf(37)));
      }

      if(b.containsKey(String.valueOf(38))) {
         cells.put(Integer.valueOf(38), b.getByteArray(String.valueOf(38)));
      }

      if(b.containsKey(String.valueOf(48))) {
         cells.put(Integer.valueOf(48), b.getByteArray(String.valueOf(48)));
      }

      if(b.containsKey(String.valueOf(53))) {
         cells.put(Integer.valueOf(53), b.getByteArray(String.valueOf(53)));
      }

      // The remaining twelve positions go through the same check-then-copy step in a loop. A new
      // cell position must be added here or in an explicit block above, or decodeCells will treat
      // it as absent whenever the data comes through a Bundle.
      for(int position : new int[]{28, 29, 30, 34, 35, 39, 42, 44, 45, 51, 52, 54}) {
         if(b.containsKey(String.valueOf(position))) {
            cells.put(Integer.valueOf(position), b.getByteArray(String.valueOf(position)));
         }
      }

      // Keys are Integer and values are byte[] or null, which is the shape decodeStruct expects.
      return cells;
   }

   /**
    * Decodes every cell eagerly, so cells must be non-null. When
    * NotDoVerifyClasses.sForceLoadMobileQQ is set, the MobileQQ class literal is touched and its
    * name discarded, which changes nothing in this object.
    */
   public JceCellData(Map<Integer, byte[]> cells) {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.decodeCells(cells);
   }
}
