#!/usr/bin/env python3
"""Dev-time helper: computes the flat, pinned closure of the Android libraries in roots.txt and
writes android-deps/pom.xml. Gradle's rule: the highest requested version of each artifact wins.
Run from the repository root: python3 android-deps/resolve.py"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in parts]

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need:
        return
    with tempfile.TemporaryDirectory() as d:
        deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                       f"</exclusion></exclusions></dependency>" for g, a, v in need)
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>"
                    f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                           capture_output=True, text=True)
        if r.returncode:
            for g, a, v in need:
                subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                                "-Dtransitive=false"], capture_output=True)

def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

models = {}
def model(g, a, v):
    key = (g, a, v)
    if key in models:
        return models[key]
    fetch([key])
    if not os.path.exists(pom_path(g, a, v)):
        sys.exit(f"not served: {g}:{a}:{v}")
    root = ET.parse(pom_path(g, a, v)).getroot()
    props, mgmt = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pm = model(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        props.update(pm["props"]); mgmt.update(pm["mgmt"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v,
                  "project.parent.version": text(parent, "version") if parent is not None else v})
    pe = root.find(NS + "properties")
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    def interp(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version") or "")
            if text(d, "scope") == "import":
                mgmt.update(model(dg, da, dv)["mgmt"])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version") or mgmt.get((dg, da), ""))
            dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv))
    m = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": interp(text(root, "packaging") or "jar")}
    models[key] = m
    return m

def main():
    roots = [l.split() for l in open(os.path.join(HERE, "roots.txt")) if l.strip() and not l.startswith("#")]
    skip = {tuple(l.split()[1].split(":")) for l in open(os.path.join(HERE, "roots.txt")) if l.startswith("#skip")}
    best = {}
    for r in roots:
        g, a, v = r[0].split(":")
        best[(g, a)] = v
    parents = {}
    changed = True
    while changed:
        changed = False
        fetch([(g, a, v) for (g, a), v in best.items()])
        for (g, a), v in list(best.items()):
            for dg, da, dv in model(g, a, v)["deps"]:
                if (dg, da) in skip or not dv:
                    continue
                parents.setdefault((dg, da), set()).add((g, a))
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    best[(dg, da)] = dv
                    changed = True
    # order dependents first
    order, seen = [], set()
    def visit(k):
        if k in seen: return
        seen.add(k)
        for p in sorted(parents.get(k, ())):
            visit(p)
        order.append(k)
    for k in sorted(best):
        visit(k)
    out = []
    for g, a in order:
        v = best[(g, a)]
        pk = model(g, a, v)["packaging"]
        t = "aar" if pk == "aar" else "jar"
        if pk in ("pom", "bom"):
            continue
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   + (f"<type>aar</type>" if t == "aar" else "")
                   + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    tpl = open(os.path.join(HERE, "pom.template.xml")).read()
    open(os.path.join(HERE, "pom.xml"), "w").write(tpl.replace("<!--DEPS-->", "\n".join(out)))
    print(len(out), "artifacts,", sum(1 for l in out if "<type>aar" in l), "AARs")

main()
