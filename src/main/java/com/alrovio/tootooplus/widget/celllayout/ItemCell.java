/*
 * One cell of a grid layout: its grid position, the columns and rows it spans, and its colour,
 * alpha and placement settings. Three alpha bytes and three placement bytes are packed into the
 * cellAlpha and gravity ints. Paired getters and setters read or replace one byte each by masking.
 * getCellSize and setSize pack and unpack both spans in one int, and conflict, contain and
 * containCol test ranges built from the spans.
 */
package com.alrovio.tootooplus.widget.celllayout;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ItemCell {
	public final static int NO_ID = -1;
	public int id = NO_ID;
	public long container = NO_ID;
	/**
	 * cell的位置，跟基础布局的行列相同。
	 */
	public int cellX = -1;
	public int cellY = -1;
	/**
	 * 占用cell的行列。
	 */
	public int spanX = 1;
	public int spanY = 1;
	public int cellType;
	public int backColor = -1;
	public int textColor = -1;
	/**
	 * 字体，背景色的alpha
	 */
	public int cellAlpha = 0xffff;
	/**
	 * 字体，图标，功能区域 的surface位置
	 */
	public int gravity;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 判断是否能删除
	 */
	public boolean canDelete() {
		return true;
	}
	/**
	 * 判断是否可以改变大小
	 */
	public boolean canChangeSize() {
		return true;
	}
	/**
	 * 将图标转换为二进制形式
	 */
	public static byte[] flattenBitmap(Bitmap bitmap) {
		// Try go guesstimate how much space the icon will take when serialized
		// to avoid unnecessary allocations/copies during the write.
		int size = bitmap.getWidth() * bitmap.getHeight() * 4;
		// The buffer is presized at four bytes per pixel, so a 100x100 bitmap gives 40000 bytes
		// and the PNG output rarely has to grow it.
		ByteArrayOutputStream out = new ByteArrayOutputStream(size);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}

	}

	/**
	 * 将spanX，spanY合二为一
	 */
	public static int getCellSize(int spanX, int spanY) {
		// spanX goes in the high 16 bits and spanY in the low 16, so spanX=2, spanY=3 gives
		// 0x20003. setSize(int) reverses this, so spanY must stay below 65536.
		return (spanX << 16) | spanY;
	}

	/**
	 * 判断该行是否在cell内
	 */
	public boolean contain(int row) {
		// Half-open range: cellY=2, spanY=2 covers rows 2 and 3 but not row 4.
		return row >= cellY && row < cellY + spanY;
	}

	/**
	 * 判断该列是否在cell内
	 */
	public boolean containCol(int col) {
		return col >= cellX && col < cellX + spanX;
	}

	/**
	 * 把bitmap转换成二进制后放入values
	 */
	static void writeBitmap(ContentValues values, Bitmap bitmap) {
		if (bitmap != null) {
			byte[] data = flattenBitmap(bitmap);
			// If flattenBitmap returned null, the key is stored with a null value; a null bitmap
			// leaves values untouched.
			values.put("icon", data);
		}
	}

	public int getCellAlphaBg() {
		return cellAlpha & 0xff;
	}

	/**
	 * 字体背景的alpha
	 */
	public int getCellAlphaFg() {
		return (cellAlpha & 0xff00) >> 8;
	}

	/**
	 * 功能区的surface
	 */

	public int getFunction() {
		return (gravity >> 16) & 0xff;
	}

	/**
	 * 图标隐藏区域（被文字遮盖的图标区域）
	 */
	public int getImgGravity() {
		return gravity & 0xff;
	}

	/**
	 * 获取行列的合二为一的值
	 */
	public int getSize() {
		return getCellSize(spanX, spanY);
	}

	/**
	 * 文字的alpha
	 */
	public int getTextAlpha() {
		return (cellAlpha & 0xff0000) >> 16;
	}

	/**
	 * 文字的surface
	 */
	public int getTextGravity() {
		return (gravity >> 8) & 0xff;
	}

	/**
	 * 设置背景色的alpha
	 */
	public void setCellAlphaBg(int alpha) {
		cellAlpha = (cellAlpha & 0xffff00) | (alpha & 0xff);
	}

	/**
	 * 字体的色的alpha
	 */
	public void setCellAlphaFg(int alpha) {
		cellAlpha = (cellAlpha & 0xff00ff) | ((alpha & 0xff) << 8);
	}

	/**
	 * 功能区surface
	 */
	public void setFunction(int func) {
		// Keeps bytes 0-1 and adds func above them, so func must be 0-255 to keep the packed value
		// within bits 0-23.
		gravity = (gravity & 0xffff) + (func << 16);
	}

	/**
	 * 设置surface
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/**
	 * 隐藏图标的位置
	 */
	public void setImgGravity(int gravity) {
		// Keeps bytes 1-2 and adds the new low byte; the value must be 0-255 so the add cannot
		// carry into the text gravity.
		this.gravity = (this.gravity & 0xffff00) + gravity;
	}

	public void setSize(int size) {
		this.spanX = size >> 16;
		this.spanY = size & 0xffff;
	}

	/**
	 * 设置占用的行列
	 */
	public void setSize(int spanX, int spanY) {
		this.spanX = spanX;
		this.spanY = spanY;
	}

	/**
	 * 文字的alpha
	 */
	public void setTextAlpha(int alpha) {
		cellAlpha = (cellAlpha & 0xffff) | ((alpha & 0xff) << 16);
	}

	/**
	 * 文字的surface
	 */
	public void setTextGarivty(int gravity) {
		this.gravity = (this.gravity & 0xff00ff) + (gravity << 8);
	}

	ItemCell() {

	}

	/**
	 * 将参数的ItemCell赋值给当前ItemCell
	 */
	public void setValue(ItemCell vt) {
		this.id = vt.id;
		this.cellX = vt.cellX;
		this.cellY = vt.cellY;
		this.spanX = vt.spanX;
		this.spanY = vt.spanY;
		this.cellType = vt.cellType;
		this.container = vt.container;
		this.backColor = vt.backColor;
		this.textColor = vt.textColor;
		this.cellAlpha = vt.cellAlpha;
		this.gravity = vt.gravity;
		this.title = vt.title;
	}

	/**
	 * 判断两个cell是否重叠
	 */
	public boolean conflict(ItemCell vt) {
		// Cells are separated on x when one starts at or past the other's end, so this at cellX=0,
		// spanX=2 and vt at cellX=2 do not overlap. A conflict needs both axes to intersect.
		boolean xNoOverlap = vt.cellX >= this.cellX + this.spanX || vt.cellX + vt.spanX - 1 < this.cellX;
		boolean yNoOverlap = vt.cellY >= this.cellY + this.spanY || vt.cellY + vt.spanY - 1 < this.cellY;
		return (!xNoOverlap) && (!yNoOverlap);
	}

	/**
	 * 判断两个cell在纵向上是否重叠
	 */
	public boolean conflictY(ItemCell vt) {
		boolean yNoOverlap = vt.cellY >= this.cellY + this.spanY || vt.cellY + vt.spanY - 1 < this.cellY;
		return !yNoOverlap;
	}

	/**
	 * 复制当前ItemCell
	 */
	public ItemCell copy() {
		// Only position, span, id and title are copied; unlike setValue, colours, alpha, gravity,
		// type and container keep their defaults.
		ItemCell v = new ItemCell();
		v.cellX = this.cellX;
		v.cellY = this.cellY;
		v.spanX = this.spanX;
		v.spanY = this.spanY;
		v.id = this.id;
		v.title = this.title;
		return v;
	}

	/**
	 * 判断和传入的ItemCell是否相等
	 */
	@Override
	public boolean equals(Object o) {
		ItemCell vt = (ItemCell) o;
		return cellX == vt.cellX && cellY == vt.cellY && spanX == vt.spanX && spanY == vt.spanY;
	}

	@Override
	public int hashCode() {
		// the fields equals compares
		return ((cellX * 31 + cellY) * 31 + spanX) * 31 + spanY;
	}

	@Override
	public String toString() {
		return "title= " + title + " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + " title=";
	}
}
