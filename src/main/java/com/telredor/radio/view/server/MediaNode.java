package com.telredor.radio.view.server;

import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

/**
 * A node of the local media server's tree: a container, or an item with the file that it serves.
 */
public class MediaNode {

	private final String id;
	private final Container container;
	private final Item item;
	private final String filePath;

	public MediaNode(String id, Container container) {
		this.id = id;
		this.container = container;
		this.item = null;
		this.filePath = null;
	}

	public MediaNode(String id, Item item, String filePath) {
		this.id = id;
		this.container = null;
		this.item = item;
		this.filePath = filePath;
	}

	public String getId() {
		return id;
	}

	public Container getContainer() {
		return container;
	}

	public Item getItem() {
		return item;
	}

	public String getFilePath() {
		return filePath;
	}
}
