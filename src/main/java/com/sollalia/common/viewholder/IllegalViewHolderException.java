/*
 * An unchecked exception for a Res-marked field whose type is not a View; the no-argument form
 * carries a fixed message stating that rule.
 */
package com.sollalia.common.viewholder;

//================不合法注解类==============
	public class IllegalViewHolderException extends RuntimeException
	{
		/**
		 * Package-private constructors, so only code in this package can create it.
		 */
		IllegalViewHolderException(String msg)
		{
			super(msg);
		}
		IllegalViewHolderException()
		{
			super("使用Res标记字段应确保使用正确的类型，必须是View或其子类型，并且确保layout文件使用的控件是该字段的类型或该字段的子类型！");
		}
	}
