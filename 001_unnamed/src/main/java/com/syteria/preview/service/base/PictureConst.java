package com.syteria.preview.service.base;

/**
 * Marks the parts of the picture viewer's service (the request sender and the command handler)
 * that work on the viewer's pictures; they share the picture commands through it.
 */
public interface PictureConst {
}
