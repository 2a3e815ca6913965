/*
 * Wraps a Cling DIDL container or item together with the Service it came from. It records the kind
 * so that the typed getters return the object or null.
 */
package com.telredor.radio.view.server;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

public class MediaItem {
	private Service service;
	private DIDLObject content;
	private String id;
	private Boolean isContainer;
	private Device device;

	public MediaItem(Container container, Service service) {
		this.service = service;
		this.content = container;
		this.id = container.getId();
		this.isContainer = true;
	}

	public MediaItem(Item item, Service service) {
		this.service = service;
		this.content = item;
		this.id = item.getId();
		this.isContainer = false;
	}

	public Container getContainer() {
		// An item wrapper yields null here instead of failing the cast.
		return isContainer ? (Container) content : null;
	}

	public Item getItem() {
		return isContainer ? null : (Item) content;
	}

	public Service getService() {
		return service;
	}

	public Boolean isContainer() {
		return isContainer;
	}

	public boolean equals(Object o) {

		if (this == o) {
			return true;
		}

		if ((o == null) || (this.getClass() != o.getClass())) {
			return false;
		}

		// Two wrappers with the same DIDL id count as equal, even when they hold different
		// objects.
		return ((MediaItem) o).id.equals(this.id);
	}

	public int hashCode() {
		return content.hashCode();
	}

	public String toString() {
		// The text shown for this wrapper is the DIDL title.
		return content.getTitle();
	}
}
