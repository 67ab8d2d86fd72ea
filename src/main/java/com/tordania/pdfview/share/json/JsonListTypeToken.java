package com.tordania.pdfview.share.json;

import c.d.d.y;

import java.util.ArrayList;

/**
 * A named subclass keeps the type argument ArrayList<y> in its generic superclass, where
 * reflection can read it at runtime.
 */
final class JsonListTypeToken extends c.d.d.c.a<ArrayList<y>> {
}
