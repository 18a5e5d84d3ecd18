/*
 * Checks an RSS feed for a newer plugin release. updateAvailable() fetches and parses the feed,
 * takes the version and link from its first item, and keeps them in fields that the getters
 * return, which stay null until a call gets that far.
 */
package me.fennenia.MonsterEffects;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateChecker {
	
	private MonsterEffects plugin;
	private URL rssFeed;
	private String version;
	private String link;
	
	public UpdateChecker(MonsterEffects plugin, String url) {
		this.plugin = plugin;
		try {
			this.rssFeed = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	public boolean updateAvailable() {
		try (InputStream input = rssFeed.openConnection().getInputStream()) {
			// The feed is remote input, so external entities are not resolved
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document doc = factory.newDocumentBuilder().parse(input);
			Node latestF = doc.getElementsByTagName("item").item(0);
			NodeList list = latestF.getChildNodes();
			// The item's child nodes count text as well as elements; items 1 and 3 are read as
			// they stand. The pattern drops spaces and letters c to z, so "Version 1.2" becomes
			// "1.2".
			version = list.item(1).getTextContent().replaceAll("[c-zC-Z ]", "");
			link = list.item(3).getTextContent();
			// Any difference counts, older feed versions included.
			if (plugin.getDescription().getVersion().equals(version)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String getVersion() {
		return version;
	}
	
	public String getLink() {
		return link;
	}

}
