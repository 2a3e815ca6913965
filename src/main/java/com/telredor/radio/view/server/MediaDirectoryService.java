/*
 * Answers ContentDirectory Browse requests from the MediaTree. It looks up the node by objectID,
 * and a metadata browse returns that node alone. Otherwise it returns one page of a container's
 * children, containers first and then items. The page is turned into DIDL XML and returned with
 * the number of entries sent and the total.
 */
package com.telredor.radio.view.server;

import org.fourthline.cling.support.contentdirectory.AbstractContentDirectoryService;
import org.fourthline.cling.support.contentdirectory.ContentDirectoryErrorCode;
import org.fourthline.cling.support.contentdirectory.ContentDirectoryException;
import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.BrowseResult;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.SortCriterion;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

import java.util.List;

/**
 * The ContentDirectory of the local media server: browses the MediaTree (a node's metadata, or a container's
 * children in pages).
 */
public class MediaDirectoryService extends AbstractContentDirectoryService {

	@Override
	public BrowseResult browse(String objectID, BrowseFlag browseFlag, String filter, long firstResult,
			long maxResults, SortCriterion[] orderby) throws ContentDirectoryException {
		MediaNode node = MediaTree.getNode(objectID);
		// An id the tree does not know is reported as NO_SUCH_OBJECT.
		if (node == null) {
			throw new ContentDirectoryException(ContentDirectoryErrorCode.NO_SUCH_OBJECT);
		}
		DIDLContent didl = new DIDLContent();
		// A metadata browse always matches exactly one object.
		long total = 1;
		if (browseFlag == BrowseFlag.METADATA) {
			if (node.getContainer() != null) {
				didl.addContainer(node.getContainer());
			} else {
				didl.addItem(node.getItem());
			}
		} else if (node.getContainer() != null) {
			Container container = node.getContainer();
			List<Container> containers = container.getContainers();
			List<Item> items = container.getItems();
			// Children are indexed as one list, containers followed by items.
			total = containers.size() + items.size();
			// A maxResults of 0 means all the rest. Example: 3 containers and 5 items with
			// firstResult 2 and maxResults 4 give total 8 and end 6, so index 2 is container 2 and
			// indexes 3 to 5 are items 0 to 2.
			long end = maxResults == 0 ? total : Math.min(total, firstResult + maxResults);
			// A firstResult at or past end leaves the page empty.
			for (long i = firstResult; i < end; i++) {
				if (i < containers.size()) {
					didl.addContainer(containers.get((int) i));
				} else {
					didl.addItem(items.get((int) (i - containers.size())));
				}
			}
		}
		try {
			return new BrowseResult(new DIDLParser().generate(didl),
					didl.getContainers().size() + didl.getItems().size(), total);
		} catch (Exception e) {
			// Any failure while generating the XML becomes CANNOT_PROCESS.
			throw new ContentDirectoryException(ContentDirectoryErrorCode.CANNOT_PROCESS, e.toString());
		}
	}
}
