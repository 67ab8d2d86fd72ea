package com.tordania.pdfview.file;

import java.io.Serializable;

/**
 * 表示文件流记录.
 * 
 * */
public interface StreamRecord extends Serializable {

}
