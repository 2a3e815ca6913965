/*
 * Holds the media server's nodes in a static id map that the directory service and the HTTP server
 * both read. Class initialization registers the root container "0" before any lookup.
 */
package com.telredor.radio.view.server;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.WriteStatus;
import org.fourthline.cling.support.model.container.Container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local media server's content: nodes by id, with the root container "0".
 */
public class MediaTree {

	/**
	 * A concurrent map, because per-connection threads and browse calls read it while nodes are
	 * added.
	 */
	private static final Map<String, MediaNode> NODES = new ConcurrentHashMap<String, MediaNode>();
	private static final MediaNode ROOT;

	static {
		Container root = new Container();
		root.setId("0");
		root.setParentID("-1");
		root.setTitle("Root");
		root.setCreator("GNaP MediaServer");
		root.setRestricted(true);
		root.setSearchable(true);
		root.setWriteStatus(WriteStatus.NOT_WRITABLE);
		root.setClazz(new DIDLObject.Class("object.container"));
		root.setChildCount(0);
		ROOT = new MediaNode("0", root);
		NODES.put("0", ROOT);
	}

	public static MediaNode getRootNode() {
		return ROOT;
	}

	public static void addNode(String id, MediaNode node) {
		// Adding an existing id replaces that node, even "0", although getRootNode keeps returning
		// the first root.
		NODES.put(id, node);
	}

	/** The node of this id, or null. */
	public static MediaNode getNode(String id) {
		return NODES.get(id);
	}
}
