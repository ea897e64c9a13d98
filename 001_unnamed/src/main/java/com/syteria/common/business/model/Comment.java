package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommentCreator;

public class Comment implements Parcelable {

	public String content;
	public String time;
	public int likeCount;
	public int replyCount;
	public List replies;
	public User author;
	public boolean isPrivate = false;
	public String extra = "";
	
	public boolean isDeleted = false;
	public String tag = "";

	public AudioInfo audio;

	public static final Parcelable.Creator CREATOR = new CommentCreator();

	public ArrayList pictures;
	public ArrayList images = null;
	public ArrayList videos = null;
	public ArrayList stickers = null;
	public ArrayList extraPictures;
	public String tail;
	/** The server's id of the comment; null until the server has stored it. */
	public String commentId;
	/**
	 * A comment shown before the server answered: its local id (fakeId) until the server's id
	 * replaces it, and whether it was written here (isLocal) and is still unconfirmed (isFake).
	 */
	public String fakeId;
	public boolean isFake;
	public boolean isLocal;
	/** Marked as selected in the detail list; a page merge keeps selected comments at its end. */
	public boolean selected;

	/**
	 * A feed model's comments (the feed component's Comment, with its replies) as the old feed
	 * views read them; a reply already of this package's kind is kept. Null for null.
	 */
	public static ArrayList from(List comments) {
		if (comments == null) {
			return null;
		}
		ArrayList list = new ArrayList();
		for (Object item : comments) {
			if (!(item instanceof com.syteria.proxy.feedcomponent.model.Comment)) {
				list.add(item);
				continue;
			}
			com.syteria.proxy.feedcomponent.model.Comment one = (com.syteria.proxy.feedcomponent.model.Comment) item;
			Comment comment = new Comment();
			comment.commentId = one.commentId;
			comment.content = one.content;
			comment.author = userOf(one.user);
			comment.isFake = one.isFake;
			comment.isLocal = one.isFake;
			comment.fakeId = one.localId;
			comment.replyCount = one.replyNum;
			if (one.replies != null) {
				comment.replies = new ArrayList();
				for (Object r : one.replies) {
					if (r instanceof com.syteria.proxy.feedcomponent.model.Reply) {
						com.syteria.proxy.feedcomponent.model.Reply from = (com.syteria.proxy.feedcomponent.model.Reply) r;
						Reply reply = new Reply();
						reply.replyId = from.replyId;
						reply.content = from.content;
						reply.user = userOf(from.replyUser);
						reply.targetUser = userOf(from.targetUser);
						reply.isFake = from.isFake;
						comment.replies.add(reply);
					} else {
						comment.replies.add(r);
					}
				}
			}
			list.add(comment);
		}
		return list;
	}

	private static User userOf(com.syteria.proxy.feedcomponent.model.User user) {
		return user == null ? null : new User(user.uin, user.nickName);
	}
	
	/**
	 * Field order here is the wire format and must mirror readFields exactly.
	 */
	public void writeFields(Parcel out) {
		out.writeString(content);
		out.writeString(time);
		out.writeInt(likeCount);
		out.writeInt(replyCount);

		// A null list is written as count 0, so it reads back as null, and an empty list also
		// reads back as null.
		if (replies == null) {
			out.writeInt(0);
		} else {
			out.writeInt(replies.size());
			Reply r;
			Iterator iter = replies.iterator();
			while (iter.hasNext()) {
				r = (Reply) iter.next();
				r.writeData(out);
			}
		}

		// Flag 1 marks a present author, 0 a null one, before its fields.
		if (author == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			author.writeData(out);
		}

		out.writeInt(isPrivate ? 1 : 0);
		out.writeString(extra);

		// Audio goes through writeParcelable, so readFields needs a class loader to rebuild it.
		out.writeParcelable(audio, 0);

		if (pictures == null) {
			out.writeInt(0);
		} else {
			out.writeInt(pictures.size());
			PictureItem p;
			Iterator iter = pictures.iterator();
			while (iter.hasNext()) {
				p = (PictureItem) iter.next();
				p.writeFields(out);
			}
		}

		if (extraPictures == null) {
			out.writeInt(0);
		} else {
			out.writeInt(extraPictures.size());
			PictureItem p;
			Iterator iter = extraPictures.iterator();
			while (iter.hasNext()) {
				p = (PictureItem) iter.next();
				p.writeFields(out);
			}
		}
		
		out.writeString(tail);
		out.writeString(commentId);
		out.writeString(fakeId);
		out.writeInt(isFake ? 1 : 0);
		out.writeInt(isLocal ? 1 : 0);
	}

	public void readFields(Parcel in) {
		content = in.readString();
		time = in.readString();
		likeCount = in.readInt();
		replyCount = in.readInt();

		int c = in.readInt();
		if (c != 0) {
			replies = new ArrayList();
			Reply r;
			for (int i = 0; i < c; i++) {
				r = new Reply();
				r.readData(in);
				replies.add(r);
			}
		}

		if (in.readInt() != 0) {
			author = new User();

			author.readData(in);
		}

		isPrivate = (in.readInt() == 1);
		extra = in.readString();

		audio = (AudioInfo) in.readParcelable(getClass().getClassLoader());

		int a = in.readInt();
		if (a != 0) {
			pictures = new ArrayList();
			PictureItem p;
			for (int i = 0; i < a; i++) {
				p = new PictureItem();
				p.readFields(in);

				pictures.add(p);
			}
		}

		int b = in.readInt();
		if (b != 0) {
			extraPictures = new ArrayList();
			PictureItem p;
			for (int i = 0; i < b; i++) {
				p = new PictureItem();
				p.readFields(in);

				extraPictures.add(p);
			}
		}
		
		tail = in.readString();
		commentId = in.readString();
		fakeId = in.readString();
		isFake = in.readInt() == 1;
		isLocal = in.readInt() == 1;
		initDerived();
		afterRead();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		writeFields(out);
	}



	/**
	 * How the comment shows in a feed's comment list, made by publish and layoutReplies (not
	 * parcelled): the feed type it was laid out for, its one-line "nick:content" summary, one text
	 * line per reply ("nick: content", or "nick reply nick: content"), and the parsed text cells
	 * per reply line (extraList) and of the comment (unusedList), filled by the views that parse them.
	 */
	public int feedType;
	public String summaryText;
	public ArrayList displayLines;
	public ArrayList extraList;
	public ArrayList unusedList;

	/** Lays the comment itself out for a feed of the given type: its summary line. */
	public void publish(int feedType) {
		this.feedType = feedType;
		this.unusedList = null;
		this.summaryText = author == null ? content
				: com.syteria.util.NickUtil.formatNick(author.uin, author.nickname) + ":" + (content == null ? "" : content);
	}

	/** Lays the replies out for a feed of the given type: one display line per reply, in list order. */
	public void layoutReplies(int feedType) {
		this.feedType = feedType;
		this.extraList = null;
		if (replies == null || replies.isEmpty()) {
			this.displayLines = null;
			return;
		}
		ArrayList lines = new ArrayList(replies.size());
		for (Object item : replies) {
			Reply reply = (Reply) item;
			StringBuilder sb = new StringBuilder();
			if (reply != null) {
				if (reply.user != null) {
					sb.append(com.syteria.util.NickUtil.formatNick(reply.user.uin, reply.user.nickname));
				}
				if (reply.targetUser != null && reply.targetUser.uin > 0 && reply.targetUser.nickname != null
						&& reply.targetUser.nickname.length() > 0) {
					sb.append(com.tencent.qphone.base.util.BaseApplication.getContext().getString(2131559456));
					sb.append(com.syteria.util.NickUtil.formatNick(reply.targetUser.uin, reply.targetUser.nickname));
				}
				sb.append(": ").append(reply.content == null ? "" : reply.content);
			}
			lines.add(sb.toString());
		}
		this.displayLines = lines;
	}

	/**
	 * Hooks run after all fields are read, so overrides can rely on every field being set.
	 */
	public void afterRead() {

	}

	public void initDerived() {

	}
}
