/*
 * Parses an XML reply into a new ExpressInfo: the text of the first servercheck, testfile2g,
 * testfilewifi and vkey elements anywhere under the root, plus the first text child of every
 * server element inside the first servers element, in document order. Any parse or lookup failure
 * makes parse return null instead of throwing.
 */
package com.velvidex.jar.request;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mqq.app.MobileQQ;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Dom implements ParseService {
    private ExpressInfo mExpressInfo;
    private DocumentBuilder builder;

    public Dom() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE声明, 避免外部实体
        try {
            // Parsers that do not support this feature throw here; the exception is ignored and
            // the builder is still created with its default settings.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
        }
        try {
            // If this fails, builder stays null and every later parse returns null, because the
            // NullPointerException is caught.
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ExpressInfo parse(InputStream is) {
        try {
            // The same builder is reused on every call, so one Dom should not parse on two threads
            // at once; DocumentBuilder is not guaranteed thread-safe.
            Document document = builder.parse(is);//解析输入流 得到Document实例
            Element rootElement = document.getDocumentElement();
            mExpressInfo = new ExpressInfo();
            mExpressInfo.serverCheck = getElementText(rootElement, "servercheck");
            mExpressInfo.testFile2g = getElementText(rootElement, "testfile2g");
            mExpressInfo.testFileWifi = getElementText(rootElement, "testfilewifi");
            mExpressInfo.vkey = getElementText(rootElement, "vkey");
            Element serverAllElement = (Element) rootElement.getElementsByTagName("servers").item(0);
            NodeList nodeList = serverAllElement.getElementsByTagName("server");
            mExpressInfo.serverList = new ArrayList<>();
            for (int j = 0; j < nodeList.getLength(); j++) {
                Element option = (Element) nodeList.item(j);
                String nodeValue = option.getFirstChild().getNodeValue();
                mExpressInfo.serverList.add(nodeValue);
            }
            return mExpressInfo;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getElementText(Element element, String nodeName) {
        Element constantElement = (Element) element.getElementsByTagName(nodeName).item(0);
        // item(0) is null when the tag is missing, so this throws NullPointerException, which
        // parse catches and turns into a null result.
        return constantElement.getTextContent();
    }
}
