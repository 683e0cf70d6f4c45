#!/usr/bin/env python3
"""Build step of android-deps: unpacks every AAR that maven-dependency-plugin copied to target/aars,
puts its classes.jar and libs/*.jar into target/classes, and copies its res/ patched so that Debian's
aapt 1 reads it. Writes target/aar-res.txt (package, res dir, R.txt; dependents first) for the app's
resource step. Usage: unpack.py <this module's pom.xml> <target dir>"""
import glob, io, os, re, shutil, sys, zipfile

def extract_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")
                                      and not name.startswith("META-INF/services/")):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))

LOCAL_ATTRS = ("lStar", "fontVariationSettings")

def patch_values(xml, macros):
    xml = re.sub(r"<macro\b[^>]*>.*?</macro>", "", xml, flags=re.S)
    xml = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', xml)
    xml = re.sub(r"<dimen name=\"([^\"]+)\">\s*(-?[0-9.]+%)\s*</dimen>",
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', xml)
    def styleable(m):
        seen, out = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)|<!--.*?-->", m.group(2), flags=re.S):
            t = a.group(0)
            n = re.search(r'name="([^"]+)"', t)
            if not n:
                continue
            name = n.group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] in LOCAL_ATTRS:
                    t = '<attr name="android_%s" format="%s"/>' % (name[8:], "float" if name[8:] == "lStar" else "string")
                else:
                    t = '<attr name="%s"/>' % name
            out.append(t)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"
    xml = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>", styleable, xml, flags=re.S)
    for a in LOCAL_ATTRS:
        xml = re.sub(r"<item name=\"android:%s\">[^<]*</item>" % a, "", xml)
    return inline_macros(xml, macros)

def inline_macros(xml, macros):
    for _ in range(3):
        xml = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), xml)
    return xml

def patch_res(src, dst):
    """Copies res dir src to dst with the aapt 1 patches."""
    if os.path.exists(dst):
        shutil.rmtree(dst)
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r"<macro name=\"([^\"]+)\">(.*?)</macro>", open(f, encoding="utf-8").read(), flags=re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, d))
        for name in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, name), os.path.join(dst, d, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            xml = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                xml = patch_values(xml, macros)
            else:
                xml = re.sub(r"@id/", "@+id/", xml)
                xml = re.sub(r'\s+android:(%s)="[^"]*"' % "|".join(LOCAL_ATTRS), "", xml)
                xml = inline_macros(xml, macros)
            with open(t, "w", encoding="utf-8") as f:
                f.write(xml)

if __name__ == "__main__":
    pom, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    coords = re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar",
                        open(pom).read())
    lines = []
    for g, a, v in coords:
        aar = os.path.join(target, "aars", f"{g}.{a}-{v}.aar")
        out = os.path.join(target, "aar", f"{g}.{a}")
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    extract_jar(z.read(n), classes)
            if os.path.exists(out):
                shutil.rmtree(out)
            os.makedirs(out)
            for n in names:
                if (n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")) and not n.endswith("/"):
                    z.extract(n, os.path.join(out, "raw"))
        raw = os.path.join(out, "raw")
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
        rtxt = os.path.join(raw, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if os.path.isdir(os.path.join(raw, "res")):
            patch_res(os.path.join(raw, "res"), os.path.join(out, "res"))
            lines.append(f"{pkg}\t{os.path.join(out, 'res')}\t{rtxt if has_r else '-'}")
        elif has_r:
            lines.append(f"{pkg}\t-\t{rtxt}")
    with open(os.path.join(target, "aar-res.txt"), "w") as f:
        f.write("\n".join(lines) + "\n")
    print(len(coords), "AARs unpacked")
