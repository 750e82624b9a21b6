/*
 * Maps the Cursor's current row onto a new instance of cs by reflection. Each declared "get"
 * method's suffix, lowercased, names the column. Getters returning int or String are filled
 * through the matching setter, and other types are skipped.
 */
package com.raldeza.database;

import android.database.Cursor;

import java.lang.reflect.Method;

//主要用于将查询到的数据记录转化为JavaBean。

public class BeanHandler  {
	
	
	/**
	 * 将数据库获得结果集，转成JavaBean
	 * 参数：cur:查询到的结果集，cs:JavaBean.Class
	 */
	public static Object toBean(Cursor cur,Class<?> cs) throws Exception{
		Method []m=cs.getDeclaredMethods();
		String []propName=new String[m.length]; //getter方法名
		// Needs an accessible no-argument constructor; the Cursor must already sit on a row.
		Object o=cs.newInstance();
		
		for(int i=0;i<m.length;i++)
		if(m[i].getName().startsWith("get")){ //从getXxxx,得到其属性名为：Xxxx
			  
			propName[i]=m[i].getName();
			Class<?> cz=m[i].getReturnType();//得到方法的返回类型
			
			//获得“属性”所对应的表的字段的索引号，注意字段名与属性名一致
			int index=cur.getColumnIndexOrThrow(propName[i].replaceFirst("get", "").toLowerCase());  
			
			if(cz==int.class){
				Method me= cs.getMethod("set"+propName[i].replaceFirst("get", ""), int.class);
				me.invoke(o, cur.getInt(index));
			}
			if(cz==String.class){
				Method me= cs.getMethod("set"+propName[i].replaceFirst("get", ""), String.class);
				me.invoke(o, cur.getString(index));
			}
			
		
		}
		
		//返回结果
		return o;
	}
}
