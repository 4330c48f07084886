/*
 * Unchecked exception for Res-marked fields whose type is not View-compatible; the no-argument
 * form supplies a default explanatory message.
 */
package com.sollalia.common.viewholder;

//================不合法注解类==============
	public class IllegalViewTypeException extends RuntimeException
	{
		public IllegalViewTypeException(String msg)
		{
			super(msg);
		}
		public IllegalViewTypeException()
		{
			super("使用Res标记字段应确保使用正确的类型，必须是View或其子类型，并且确保layout文件使用的控件是该字段的类型或该字段的子类型！");
		}
	}
