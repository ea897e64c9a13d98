/*
 * Cache record holding one expression string; writeTo stores it under the "Expression" column,
 * declared as TEXT, and DB_CREATOR builds instances.
 */
package com.syteria.signin.business.model;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.ExpressionDataCreator;

public class BusinessExpressionData extends DbCacheData 
{
  public static final String EXPRESSION = "Expression";
  public static final DbCacheData.DbCreator DB_CREATOR = new ExpressionDataCreator();
  public static final String TYPE_EXPRESSION = "TEXT";
  public String expression;

  @Override
  public void writeTo(ContentValues values)
  {
    values.put("Expression", this.expression);
  }
}
