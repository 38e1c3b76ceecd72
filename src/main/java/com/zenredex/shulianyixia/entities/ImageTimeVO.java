package com.zenredex.shulianyixia.entities;

/**
 * Row value of AblumItemModel. No code builds or reads one, so it carries no fields.
 */
public class ImageTimeVO {
}
